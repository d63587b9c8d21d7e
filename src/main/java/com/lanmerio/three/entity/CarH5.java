/*
 * Carries the car chosen on the native side back to the H5 page as a serializable bean. It holds
 * the car's id, model name, guide price and colour list.
 */
package com.lanmerio.three.entity;

import com.weltato.data.entity.CarColor1;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Car picked for the H5 page, sent back to it as the value of a CarH5Event.
 */
public class CarH5 implements Serializable {
    private String id;
    private String carModelName;
    /**
     * An int, so the guide price holds whole numbers only and reads 0 when it is never set.
     */
    private int guidePrice;
    /**
     * Has no default, so getColors returns null until setColors is called.
     */
    private ArrayList<CarColor1> colors;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCarModelName() {
        return carModelName;
    }

    public void setCarModelName(String carModelName) {
        this.carModelName = carModelName;
    }

    public int getGuidePrice() {
        return guidePrice;
    }

    public void setGuidePrice(int guidePrice) {
        this.guidePrice = guidePrice;
    }

    public ArrayList<CarColor1> getColors() {
        return colors;
    }

    public void setColors(ArrayList<CarColor1> colors) {
        this.colors = colors;
    }
}
