package com.weltato.data.entity;

import java.io.Serializable;

/**
 * Body colour offered for a goods car; carColorPrice is the extra amount in yuan.
 */
public class CarColor1 implements Serializable {

    private String id;
    private String carColor;
    /**
     * Whole yuan only, unlike the double amounts elsewhere. It is 0 both for no surcharge and for
     * a missing field.
     */
    private int carColorPrice;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCarColor() {
        return carColor;
    }

    public void setCarColor(String carColor) {
        this.carColor = carColor;
    }

    public int getCarColorPrice() {
        return carColorPrice;
    }

    public void setCarColorPrice(int carColorPrice) {
        this.carColorPrice = carColorPrice;
    }
}
