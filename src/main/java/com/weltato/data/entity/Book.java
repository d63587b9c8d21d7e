/*
 * Serializable holder for one booking: the customer's name and mobile, the car's name and photo
 * list, three amounts and a showing date. It only stores values through plain getters and setters,
 * with no checks or derived fields.
 */
package com.weltato.data.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Booking made by a customer for a car; amounts in yuan, showCarDate in epoch ms.
 */
public class Book implements Serializable {

    private String id;
    private String customName;
    private String customMobile;
    private String goodsName;
    /**
     * The list object itself is stored and returned, so changes made through the setter's argument
     * or the getter's result reach this Book.
     */
    private ArrayList<String> goodsPhoto;
    private double salePrice;
    private double downAmount;
    private double paymentFirst;
    /**
     * Stays 0 when never set, which reads as the start of the epoch.
     */
    private long showCarDate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCustomName() {
        return customName;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public String getCustomMobile() {
        return customMobile;
    }

    public void setCustomMobile(String customMobile) {
        this.customMobile = customMobile;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public ArrayList<String> getGoodsPhoto() {
        return goodsPhoto;
    }

    public void setGoodsPhoto(ArrayList<String> goodsPhoto) {
        this.goodsPhoto = goodsPhoto;
    }

    public double getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(double salePrice) {
        this.salePrice = salePrice;
    }

    public double getDownAmount() {
        return downAmount;
    }

    public void setDownAmount(double downAmount) {
        this.downAmount = downAmount;
    }

    public double getPaymentFirst() {
        return paymentFirst;
    }

    public void setPaymentFirst(double paymentFirst) {
        this.paymentFirst = paymentFirst;
    }

    public long getShowCarDate() {
        return showCarDate;
    }

    public void setShowCarDate(long showCarDate) {
        this.showCarDate = showCarDate;
    }
}
