/*
 * Gson model of a province with its id and provinceName; ProvinceAdapter shows provinceName in
 * each row.
 */
package com.elsalix.xenbills.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProvinceDTO {

    @Expose
    @SerializedName("id")
    private Integer id;

    @Expose
    @SerializedName("provinceName")
    private String provinceName;

    public ProvinceDTO(Integer id, String provinceName) {
        this.id = id;
        this.provinceName = provinceName;
    }

    public Integer getId() {
        return id;
    }

    public String getProvinceName() {
        return provinceName;
    }
}
