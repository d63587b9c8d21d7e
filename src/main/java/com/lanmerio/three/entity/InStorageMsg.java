package com.lanmerio.three.entity;

import java.io.Serializable;

/**
 * 入库信息 of an order's car: record id and VIN.
 */
public class InStorageMsg implements Serializable {
    private String id;
    /**
     * Both stay null until set; the id and VIN are kept as text.
     */
    private String carVin;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCarVin() {
        return carVin;
    }

    public void setCarVin(String carVin) {
        this.carVin = carVin;
    }
}
