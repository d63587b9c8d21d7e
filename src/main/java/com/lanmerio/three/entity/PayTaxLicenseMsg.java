/*
 * Records the tax-and-licence stage for one vehicle: a licence number, a purchase tax amount, a
 * memo, a finished flag and four photo lists. Each photo list is written as a JSON array string,
 * which fastjson parses into an ArrayList. Its getter returns that list, so these properties are
 * written as text and read as lists.
 */
package com.lanmerio.three.entity;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.ArrayList;

public class PayTaxLicenseMsg implements Serializable {
    //执照编号
    private String licenseNum;
    //行驶证照片
    private ArrayList<String> drivingLicensePhoto = new ArrayList<>();
    //购置税
    private double purchaseTax;
    //购置税照片
    private ArrayList<String> purchaseTaxPhoto = new ArrayList<>();
    //产权照
    private ArrayList<String> propertyRightPhoto = new ArrayList<>();
    //购置税单所用快递单
    private ArrayList<String> purchaseTaxExpress = new ArrayList<>();
    private String memo;
    /**
     * Stored as an int with no range check, separately from isHasMsg. Neither value is derived
     * from the other fields.
     */
    private int isFinished;

    //车辆信息id
    private String orderCarInfoId;
    /**
     * Both id and orderCarInfoId are strings here, unlike the numeric ids in InsurancePlicyMsg and
     * SendCarInformationMsg.
     */
    private String id;
    private int isHasMsg;

    public int getIsHasMsg() {
        return isHasMsg;
    }

    public void setIsHasMsg(int isHasMsg) {
        this.isHasMsg = isHasMsg;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderCarInfoId() {
        return orderCarInfoId;
    }

    public void setOrderCarInfoId(String orderCarInfoId) {
        this.orderCarInfoId = orderCarInfoId;
    }

    public String getLicenseNum() {
        return licenseNum;
    }

    public void setLicenseNum(String licenseNum) {
        this.licenseNum = licenseNum;
    }

    public ArrayList<String> getDrivingLicensePhoto() {
        return drivingLicensePhoto;
    }

    /**
     * All four photo setters use the same conversion: text such as ["p1.jpg"] becomes a
     * one-element list that replaces the empty default. The cast throws ClassCastException if the
     * parsed List is not an ArrayList.
     */
    public void setDrivingLicensePhoto(String drivingLicensePhoto) {
        this.drivingLicensePhoto = (ArrayList<String>) JSON.parseArray(drivingLicensePhoto, String.class);
    }

    /**
     * A double, unlike the long amounts in InsurancePlicyMsg, so fractional values are kept but
     * are subject to binary floating-point rounding.
     */
    public double getPurchaseTax() {
        return purchaseTax;
    }

    public void setPurchaseTax(double purchaseTax) {
        this.purchaseTax = purchaseTax;
    }

    public ArrayList<String> getPurchaseTaxPhoto() {
        return purchaseTaxPhoto;
    }

    public void setPurchaseTaxPhoto(String purchaseTaxPhoto) {
        this.purchaseTaxPhoto = (ArrayList<String>) JSON.parseArray(purchaseTaxPhoto, String.class);
    }

    public ArrayList<String> getPropertyRightPhoto() {
        return propertyRightPhoto;
    }

    public void setPropertyRightPhoto(String propertyRightPhoto) {
        this.propertyRightPhoto = (ArrayList<String>) JSON.parseArray(propertyRightPhoto, String.class);
    }

    public ArrayList<String> getPurchaseTaxExpress() {
        return purchaseTaxExpress;
    }

    public void setPurchaseTaxExpress(String purchaseTaxExpress) {
        this.purchaseTaxExpress = (ArrayList<String>) JSON.parseArray(purchaseTaxExpress, String.class);
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public int getIsFinished() {
        return isFinished;
    }

    public void setIsFinished(int isFinished) {
        this.isFinished = isFinished;
    }
}
