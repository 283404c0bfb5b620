/*
 * Gson model of one customer message (id, text and ts string); NotificationService uses the id
 * both to skip repeats and as the notification id.
 */
package com.elsalix.xenbills.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomerMessageDTO {

    @Expose
    @SerializedName("id")
    private Integer id;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("ts")
    private String ts;

    public Integer getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public String getTs() {
        return ts;
    }
}
