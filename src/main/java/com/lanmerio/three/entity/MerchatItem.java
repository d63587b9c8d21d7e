/*
 * Holds one merchant row of the merchant list: id, name and the enabled flag, with plain getters
 * and setters.
 */
package com.lanmerio.three.entity;

import java.io.Serializable;

/**
 * Merchant row of the merchant list. isDisabled 1 is enabled, 0 disabled.
 */
public class MerchatItem implements Serializable {
    private String id;
    private String name;
    /**
     * An int defaulting to 0, so a row whose flag was never set reads as disabled.
     */
    private int isDisabled;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIsDisabled() {
        return isDisabled;
    }

    public void setIsDisabled(int isDisabled) {
        this.isDisabled = isDisabled;
    }
}
