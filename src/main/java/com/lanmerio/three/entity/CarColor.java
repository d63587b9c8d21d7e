package com.lanmerio.three.entity;

import java.io.Serializable;

/**
 * Body colour of a car; carColorPrice is the extra amount (yuan) paid with the down payment.
 */
public class CarColor implements Serializable {
    private String id;
    private String carColor;
    /**
     * An int, so only whole yuan; 0 when unset, which adds nothing to the down payment.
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
