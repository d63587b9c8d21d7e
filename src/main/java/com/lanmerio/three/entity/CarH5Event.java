/*
 * Serializable envelope pairing a namespace string with a CarH5 value; both are stored as given,
 * with plain accessors and no check that they match.
 */
package com.lanmerio.three.entity;

import java.io.Serializable;

public class CarH5Event implements Serializable {
    private String nameSpace;
    private CarH5 value;

    public String getNameSpace() {
        return nameSpace;
    }

    public void setNameSpace(String nameSpace) {
        this.nameSpace = nameSpace;
    }

    public CarH5 getValue() {
        return value;
    }

    public void setValue(CarH5 value) {
        this.value = value;
    }
}
