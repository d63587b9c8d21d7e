/*
 * Serializable envelope with the same shape as CarH5Event, a namespace string plus a value, except
 * that the value here is a CarModelH5.
 */
package com.lanmerio.three.entity;

import java.io.Serializable;

public class CarModelH5Event implements Serializable {
    private String nameSpace;
    private CarModelH5 value;

    public String getNameSpace() {
        return nameSpace;
    }

    public void setNameSpace(String nameSpace) {
        this.nameSpace = nameSpace;
    }

    public CarModelH5 getValue() {
        return value;
    }

    public void setValue(CarModelH5 value) {
        this.value = value;
    }
}
