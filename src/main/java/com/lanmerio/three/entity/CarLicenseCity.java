/*
 * Serializable pair of strings, a licence sign and its city, stored as given through plain getters
 * and setters, so either may be null until set.
 */
package com.lanmerio.three.entity;

import java.io.Serializable;

public class CarLicenseCity implements Serializable {
    private String lisenceSign;
    private String lisenceCity;

    public String getLisenceSign() {
        return lisenceSign;
    }

    public void setLisenceSign(String lisenceSign) {
        this.lisenceSign = lisenceSign;
    }

    public String getLisenceCity() {
        return lisenceCity;
    }

    public void setLisenceCity(String lisenceCity) {
        this.lisenceCity = lisenceCity;
    }
}
