/*
 * Tracks the documents sent for one vehicle: an int for each document kind (registration
 * certificate, invoice, tax voucher, business licence, insurance slips), plus the courier name,
 * tracking number and query address, a memo and two picture lists. Each int is stored and returned
 * unchanged with no range check, and no field is derived from another. The picture lists follow
 * the same pattern as the other records here. Each setter takes a JSON array string, and fastjson
 * parses it into an ArrayList that the getter returns.
 */
package com.lanmerio.three.entity;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 寄车资料
 */
public class SendCarInformationMsg implements Serializable {
    //机动车辆登记证书
    private int vehicleLicense;
    //机动车登记证书复印件
    private int vehicleCopy;
    //机动车登记证书原件
    private int vehicleOri;

    //机动车销售统一发票
    private int carInvoice;
    //发票原件
    private int invoiceOri;

    //购置税凭证
    private int declareTax;
    /**
     * taxOri, like businessLicenseCopy below, is an int like the other document entries. The class
     * keeps no rule linking it to declareTax.
     */
    private int taxOri;

    //营业执照
    private int businessLicenseOri;
    private int businessLicenseCopy;

    //机动车交通事故责任强制保险单
    private int compulsoryInsuranceOri;
    //机动车交通事故责任强制保险单复印件
    private int compulsoryInsuranceCopy;

    //商业保险单复印件
    private int businessInsuranceCopy;
    /**
     * The tracking number, courier name and tracking-query URL are independent strings. None is
     * checked against or built from the others.
     */
    private String expressNum;
    private String memo;
    private String expressName;
    private String expressTrackQueryUrl;

    /**
     * Both lists start empty, so their getters return an empty list, not null, until a setter
     * runs. Each setter then replaces the list object rather than adding to it.
     */
    private ArrayList<String> expressPic = new ArrayList<>();
    private ArrayList<String> otherPic = new ArrayList<>();

    //车辆信息id
    private int orderCarInfoId;
    private int id;
    /**
     * Int flag stored as given, with no check that it agrees with which fields are filled.
     */
    private int isHasMsg;
    //机动车交通事故责任强制保险
    private int compulsoryInsur;

    public int getIsHasMsg() {
        return isHasMsg;
    }

    public void setIsHasMsg(int isHasMsg) {
        this.isHasMsg = isHasMsg;
    }

    public int getVehicleLicense() {
        return vehicleLicense;
    }

    public void setVehicleLicense(int vehicleLicense) {
        this.vehicleLicense = vehicleLicense;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public int getBusinessLicenseOri() {
        return businessLicenseOri;
    }

    public void setBusinessLicenseOri(int businessLicenseOri) {
        this.businessLicenseOri = businessLicenseOri;
    }

    public int getDeclareTax() {
        return declareTax;
    }

    public void setDeclareTax(int declareTax) {
        this.declareTax = declareTax;
    }

    public int getBusinessInsuranceCopy() {
        return businessInsuranceCopy;
    }

    public void setBusinessInsuranceCopy(int businessInsuranceCopy) {
        this.businessInsuranceCopy = businessInsuranceCopy;
    }

    /**
     * The registOri field read here is declared lower in the class, after setInvoiceOri. Java
     * allows a method to use a field declared later in the same class.
     */
    public int getRegistOri() {
        return registOri;
    }

    public void setRegistOri(int registOri) {
        this.registOri = registOri;
    }

    public int getInvoiceOri() {
        return invoiceOri;
    }

    public void setInvoiceOri(int invoiceOri) {
        this.invoiceOri = invoiceOri;
    }

    //行驶证原件
    private int registOri;

    public String getExpressNum() {
        return expressNum;
    }

    public void setExpressNum(String expressNum) {
        this.expressNum = expressNum;
    }

    public int getCompulsoryInsuranceOri() {
        return compulsoryInsuranceOri;
    }

    public void setCompulsoryInsuranceOri(int compulsoryInsuranceOri) {
        this.compulsoryInsuranceOri = compulsoryInsuranceOri;
    }

    public int getCarInvoice() {
        return carInvoice;
    }

    public void setCarInvoice(int carInvoice) {
        this.carInvoice = carInvoice;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getVehicleCopy() {
        return vehicleCopy;
    }

    public void setVehicleCopy(int vehicleCopy) {
        this.vehicleCopy = vehicleCopy;
    }

    public int getVehicleOri() {
        return vehicleOri;
    }

    public void setVehicleOri(int vehicleOri) {
        this.vehicleOri = vehicleOri;
    }

    public String getExpressName() {
        return expressName;
    }

    public void setExpressName(String expressName) {
        this.expressName = expressName;
    }

    public int getTaxOri() {
        return taxOri;
    }

    public void setTaxOri(int taxOri) {
        this.taxOri = taxOri;
    }

    public int getBusinessLicenseCopy() {
        return businessLicenseCopy;
    }

    public void setBusinessLicenseCopy(int businessLicenseCopy) {
        this.businessLicenseCopy = businessLicenseCopy;
    }

    public int getCompulsoryInsur() {
        return compulsoryInsur;
    }

    public void setCompulsoryInsur(int compulsoryInsur) {
        this.compulsoryInsur = compulsoryInsur;
    }

    public int getCompulsoryInsuranceCopy() {
        return compulsoryInsuranceCopy;
    }

    public void setCompulsoryInsuranceCopy(int compulsoryInsuranceCopy) {
        this.compulsoryInsuranceCopy = compulsoryInsuranceCopy;
    }

    public int getOrderCarInfoId() {
        return orderCarInfoId;
    }

    public void setOrderCarInfoId(int orderCarInfoId) {
        this.orderCarInfoId = orderCarInfoId;
    }

    /**
     * Returns the live list, so changes made through it alter this record.
     */
    public ArrayList<String> getExpressPic() {
        return expressPic;
    }

    /**
     * Parses text such as ["a.jpg","b.jpg"] into a two-element list. The cast throws
     * ClassCastException if fastjson's List is not an ArrayList. A null parse result replaces the
     * empty default with null.
     */
    public void setExpressPic(String expressPic) {
        this.expressPic = (ArrayList<String>) JSON.parseArray(expressPic, String.class);
    }

    public ArrayList<String> getOtherPic() {
        return otherPic;
    }

    public void setOtherPic(String otherPic) {
        this.otherPic = (ArrayList<String>) JSON.parseArray(otherPic, String.class);
    }

    /**
     * Returned exactly as stored. Nothing here builds it from expressNum or expressName.
     */
    public String getExpressTrackQueryUrl() {
        return expressTrackQueryUrl;
    }

    public void setExpressTrackQueryUrl(String expressTrackQueryUrl) {
        this.expressTrackQueryUrl = expressTrackQueryUrl;
    }


}
