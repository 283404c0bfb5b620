/*
 * Gson model of a city or town with a numeric id and a name; Gson fills the fields from JSON, and
 * the constructor lets code build entries directly.
 */
package com.elsalix.xenbills.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CityTownDTO {

    @Expose
    @SerializedName("id")
    private Integer id;

    @Expose
    @SerializedName("cityTownName")
    private String cityTownName;

    public CityTownDTO(Integer id, String cityTownName) {
        this.id = id;
        this.cityTownName = cityTownName;
    }

    public Integer getId() {
        return id;
    }

    public String getCityTownName() {
        return cityTownName;
    }
}
