/*
 * Serializable holder for a car brand: a numeric id, a display name and an icon string, with plain
 * getters and setters and no checks.
 */
package com.weltato.data.entity;

import java.io.Serializable;

/**
 * Car brand.
 */
public class Brand implements Serializable {

    /**
     * Defaults to 0 when it is never set.
     */
    private int brandId;
    private String brandName;
    private String brandIcon;

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBrandIcon() {
        return brandIcon;
    }

    public void setBrandIcon(String brandIcon) {
        this.brandIcon = brandIcon;
    }
}
