package com.lanmerio.three.entity;

import java.io.Serializable;

/**
 * Car model picked for the H5 page, sent back to it as the value of a CarModelH5Event.
 */
public class CarModelH5 implements Serializable {
    /**
     * Both stay null until set, so the value sent back can carry a null id.
     */
    private String carModelId;
    private String carModelName;

    public String getCarModelId() {
        return carModelId;
    }

    public void setCarModelId(String carModelId) {
        this.carModelId = carModelId;
    }

    public String getCarModelName() {
        return carModelName;
    }

    public void setCarModelName(String carModelName) {
        this.carModelName = carModelName;
    }
}
