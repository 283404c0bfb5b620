/*
 * Gson model of a biller holding its code and the isWithRefFile flag string, read from JSON keys
 * of the same names; only the code can be set.
 */
package com.elsalix.xenbills.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BillersDTO {

    @Expose
    @SerializedName("billerCode")
    private String billerCode;

    @Expose
    @SerializedName("isWithRefFile")
    private String isWithRefFile;

    public BillersDTO(String billerCode) {
        this.billerCode = billerCode;
    }

    public String getBillerCode() {
        return billerCode;
    }

    public String getIsWithRefFile() {
        return isWithRefFile;
    }
}
