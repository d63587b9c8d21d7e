/*
 * Serializable record confirming a car for a customer. It ties a check record and an order record
 * together by their string ids. It also carries the model name, the customer's name, ID card
 * number and mobile, a remark and a take-car flag, all set and read through plain accessors with
 * no validation.
 */
package com.lanmerio.three.entity;

import java.io.Serializable;

public class AffirmCarInfo implements Serializable {
    /**
     * Both linking ids are opaque strings, and nothing here checks that they are non-null or refer
     * to the same car.
     */
    private String checkCarInfoId;
    private String orderCarInfoId;
    private String id;
    private String modleName;
    private String customName;
    private String customIDCardNum;
    private String customMobile;
    private String remark;
    /**
     * Being an int, it reads 0 until its setter is called.
     */
    private int isTakeCar; // 是否取车 1已取车

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getModleName() {
        return modleName;
    }

    public void setModleName(String modleName) {
        this.modleName = modleName;
    }

    public String getCustomName() {
        return customName;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public String getCustomIDCardNum() {
        return customIDCardNum;
    }

    public void setCustomIDCardNum(String customIDCardNum) {
        this.customIDCardNum = customIDCardNum;
    }

    public String getCustomMobile() {
        return customMobile;
    }

    public void setCustomMobile(String customMobile) {
        this.customMobile = customMobile;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getOrderCarInfoId() {
        return orderCarInfoId;
    }

    public void setOrderCarInfoId(String orderCarInfoId) {
        this.orderCarInfoId = orderCarInfoId;
    }

    public String getCheckCarInfoId() {
        return checkCarInfoId;
    }

    public void setCheckCarInfoId(String checkCarInfoId) {
        this.checkCarInfoId = checkCarInfoId;
    }

    public int getIsTakeCar() {
        return isTakeCar;
    }

    public void setIsTakeCar(int isTakeCar) {
        this.isTakeCar = isTakeCar;
    }
}
