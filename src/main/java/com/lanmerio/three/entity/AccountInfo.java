/*
 * Holds the dealer's account data as a serializable bean. It has plain getters and setters for the
 * text, coordinate and type fields. The photo list arrives as a JSON array string and is kept
 * parsed as a list of strings.
 */
package com.lanmerio.three.entity;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 账户信息 of the dealer: names, phones, address with its map position, dealer type (0 新车车商 ..
 * 5 其他) and the shop photos.
 */
public class AccountInfo implements Serializable {
    private String name;
    private String realName;
    private String phone;
    private String managerMobile;
    private String address;
    /**
     * Latitude and longitude are primitives, so an account whose position was never set reads as
     * 0.0, 0.0 rather than null.
     */
    private double lat;
    private double lng;
    private int type;
    /**
     * Starts as an empty list, so getPhoto returns an empty list, not null, until setPhoto runs.
     */
    private ArrayList<String> photo = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getManagerMobile() {
        return managerMobile;
    }

    public void setManagerMobile(String managerMobile) {
        this.managerMobile = managerMobile;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns the held list itself, so a caller that adds or removes photos changes this account.
     */
    public ArrayList<String> getPhoto() {
        return photo;
    }

    /**
     * The server sends the photo list as a JSON array string, as for the other photo fields.
     */
    public void setPhoto(String photo) {
        // Replaces the whole list with the parsed one; for a string such as ["a.jpg","b.jpg"] the
        // list becomes two entries.
        this.photo = (ArrayList<String>) JSON.parseArray(photo, String.class);
    }
}
