/*
 * Serializable view data for a take-car request: a model name, a goods order id and three lists
 * holding the pickup areas and the interior and body colour choices. The two colour entry types
 * are inner classes of this class, each pairing a display string with its id.
 */
package com.lanmerio.three.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class ApplyTakeCarViewMsg implements Serializable {
    private String modleName;
    private String goodsOrderId;
    /**
     * Unlike the photo lists in the other entities, these three lists start as null, so callers
     * must null-check before iterating a message whose setters were never called.
     */
    private ArrayList<TakeCarArea> takeCarArea;
    private ArrayList<CarInColorsBean> carInColors;
    private ArrayList<CarColorsBean> carColors;

    public String getModleName() {
        return modleName;
    }

    public void setModleName(String modleName) {
        this.modleName = modleName;
    }

    public String getGoodsOrderId() {
        return goodsOrderId;
    }

    public void setGoodsOrderId(String goodsOrderId) {
        this.goodsOrderId = goodsOrderId;
    }

    public ArrayList<TakeCarArea> getTakeCarArea() {
        return takeCarArea;
    }

    public void setTakeCarArea(ArrayList<TakeCarArea> takeCarArea) {
        this.takeCarArea = takeCarArea;
    }

    public ArrayList<CarInColorsBean> getCarInColors() {
        return carInColors;
    }

    public void setCarInColors(ArrayList<CarInColorsBean> carInColors) {
        this.carInColors = carInColors;
    }

    public ArrayList<CarColorsBean> getCarColors() {
        return carColors;
    }

    public void setCarColors(ArrayList<CarColorsBean> carColors) {
        this.carColors = carColors;
    }

    /**
     * As a non-static inner class, each instance holds a reference to an enclosing
     * ApplyTakeCarViewMsg and can only be created through one. That outer object is carried along
     * when the instance is Java-serialized.
     */
    public class CarInColorsBean implements Serializable {
        private String carInColor;
        private String carInColorId;

        public String getCarInColorId() {
            return carInColorId;
        }

        public void setCarInColorId(String carInColorId) {
            this.carInColorId = carInColorId;
        }

        public String getCarInColor() {
            return carInColor;
        }

        public void setCarInColor(String carInColor) {
            this.carInColor = carInColor;
        }
    }

    /**
     * Built the same way as CarInColorsBean, with the same need for an enclosing instance.
     */
    public class CarColorsBean implements Serializable {
        private String carColor;
        private String carColorId;

        public String getCarColorId() {
            return carColorId;
        }

        public void setCarColorId(String carColorId) {
            this.carColorId = carColorId;
        }

        public String getCarColor() {
            return carColor;
        }

        public void setCarColor(String carColor) {
            this.carColor = carColor;
        }
    }
}
