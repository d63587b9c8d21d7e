/*
 * Serializable holder for one delivery address: an id, the address text and a contact mobile, each
 * a string that stays null until its setter is called.
 */
package com.lanmerio.three.entity;

import java.io.Serializable;

/**
 * 交车地点: id, the address text and a contact mobile.
 */
public class Address implements Serializable {
    private String id;
    private String address;
    private String mobile;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
