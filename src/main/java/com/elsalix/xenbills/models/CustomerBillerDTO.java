/*
 * Links one customer to one biller account, identified by biller code and reference number. It is
 * the JSON form the customer-biller calls use for listing, inserting and updating. Deletion
 * instead sends customer id, biller code and reference number as query values. The getters and
 * setters only read and write the fields.
 */
package com.elsalix.xenbills.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomerBillerDTO {

    @Expose
    @SerializedName("id")
    private Integer id;

    @Expose
    @SerializedName("billerCode")
    private String billerCode;

    /**
     * Flag held as a string, not a boolean, and passed through unchanged.
     */
    @Expose
    @SerializedName("isWithRefFile")
    private String isWithRefFile;

    @Expose
    @SerializedName("referenceNumber")
    private String referenceNumber;

    /**
     * Boxed Integer, so it is null when the JSON omits it.
     */
    @Expose
    @SerializedName("idCustomer")
    private Integer idCustomer;

    @Expose
    @SerializedName("relationshipToAccount")
    private String relationshipToAccount;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getBillerCode() {
        return billerCode;
    }

    public void setBillerCode(String billerCode) {
        this.billerCode = billerCode;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public void setReferenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    public Integer getIdCustomer() {
        return idCustomer;
    }

    public void setIdCustomer(Integer idCustomer) {
        this.idCustomer = idCustomer;
    }

    public String getRelationshipToAccount() {
        return relationshipToAccount;
    }

    public void setRelationshipToAccount(String relationshipToAccount) {
        this.relationshipToAccount = relationshipToAccount;
    }

    public String getIsWithRefFile() {
        return isWithRefFile;
    }

    public void setIsWithRefFile(String isWithRefFile) {
        this.isWithRefFile = isWithRefFile;
    }



}
