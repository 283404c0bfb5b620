/*
 * Gson-mapped record of one barangay: its id, its name and the id of the city or town it belongs
 * to. It is the list element returned by the barangay lookup. The fields are public and also have
 * getters and setters.
 */
package com.elsalix.xenbills.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BarangayDTO {

    @Expose
    @SerializedName("idCityTown")
    public Integer idCityTown;

    @Expose
    @SerializedName("id")
    public Integer id;

    @Expose
    @SerializedName("brgyName")
    public String brgyName;

    /**
     * Leaves idCityTown null; set it later through setIdCityTown when it is needed.
     */
    public BarangayDTO(Integer id, String brgyName) {
        this.id = id;
        this.brgyName = brgyName;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getIdCityTown() {
        return idCityTown;
    }

    public void setIdCityTown(Integer idCityTown) {
        this.idCityTown = idCityTown;
    }

    public String getBrgyName() {
        return brgyName;
    }

    public void setBrgyName(String brgyName) {
        this.brgyName = brgyName;
    }
}
