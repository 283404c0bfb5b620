/*
 * Envelope for the server's JSON replies: resultCode and resultMessage strings plus resultInfo,
 * whose type T is set by the APIhandler method, e.g. CustomerDTO or a List of ProvinceDTO.
 */
package com.elsalix.xenbills.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommonResponse<T> {

    @Expose
    @SerializedName("resultCode")
    private String resultCode;

    @Expose
    @SerializedName("resultMessage")
    private String resultMessage;

    @Expose
    @SerializedName("resultInfo")
    private T resultInfo;

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public T getResultInfo() {
        return resultInfo;
    }
}
