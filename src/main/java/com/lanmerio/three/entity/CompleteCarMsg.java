/*
 * Serializable record of a completed car hand-over: the VIN, eight lists of document and key
 * photos, status, finished and has-message flags, and express details made of a name, a number and
 * a ninth photo list. Every photo list is filled the same way: its setter receives a JSON array
 * string, parses it with fastjson's JSON.parseArray and stores the resulting list, while its
 * getter returns the list. Setter and getter types therefore differ for each of them. Only the
 * plain strings and ints are stored unparsed.
 */
package com.lanmerio.three.entity;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.ArrayList;

public class CompleteCarMsg implements Serializable {
    private String id;
    /**
     * carVin is kept as a plain string and, unlike the photo fields, is neither parsed nor
     * checked.
     */
    private String carVin;
    /**
     * All nine lists start empty, so a getter yields an empty list, not null, until its setter
     * runs. A setter call then replaces the list outright rather than appending to it.
     */
    private ArrayList<String> nameplatePhoto = new ArrayList<>();
    private ArrayList<String> billPhoto = new ArrayList<>();
    private ArrayList<String> purchaseTaxPhoto = new ArrayList<>();
    private ArrayList<String> carCertificatePhoto = new ArrayList<>();
    private ArrayList<String> keyPhoto = new ArrayList<>();
    private ArrayList<String> purchaseContractPhoto = new ArrayList<>();
    private ArrayList<String> consistencyCertificationPhoto = new ArrayList<>();
    private ArrayList<String> otherPhoto = new ArrayList<>();
    /**
     * status, isFinished and isHasMsg are ints that read 0 until set; the values they may take are
     * not defined here.
     */
    private int status;
    private int isFinished;
    private int isHasMsg;
    /**
     * expressPic follows the same JSON-string setter rule as the other photo lists, while
     * expressName and expressNum beside it are stored exactly as given.
     */
    private ArrayList<String> expressPic = new ArrayList<>();
    private String expressName;
    private String expressNum;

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

    public ArrayList<String> getNameplatePhoto() {
        return nameplatePhoto;
    }

    public void setNameplatePhoto(String nameplatePhoto) {
        // For example, passing ["n1.jpg"] stores a one-element list, and text that is not a JSON
        // array makes parseArray throw. The cast assumes the returned List is an ArrayList.
        this.nameplatePhoto = (ArrayList<String>) JSON.parseArray(nameplatePhoto, String.class);
    }

    public String getCarVin() {
        return carVin;
    }

    public void setCarVin(String carVin) {
        this.carVin = carVin;
    }

    public ArrayList<String> getBillPhoto() {
        return billPhoto;
    }

    public void setBillPhoto(String billPhoto) {
        this.billPhoto = (ArrayList<String>) JSON.parseArray(billPhoto, String.class);
    }

    public ArrayList<String> getPurchaseTaxPhoto() {
        return purchaseTaxPhoto;
    }

    public void setPurchaseTaxPhoto(String purchaseTaxPhoto) {
        this.purchaseTaxPhoto = (ArrayList<String>) JSON.parseArray(purchaseTaxPhoto, String.class);
    }

    public ArrayList<String> getCarCertificatePhoto() {
        return carCertificatePhoto;
    }

    public void setCarCertificatePhoto(String carCertificatePhoto) {
        this.carCertificatePhoto = (ArrayList<String>) JSON.parseArray(carCertificatePhoto, String.class);
    }

    public ArrayList<String> getKeyPhoto() {
        return keyPhoto;
    }

    public void setKeyPhoto(String keyPhoto) {
        this.keyPhoto = (ArrayList<String>) JSON.parseArray(keyPhoto, String.class);
    }

    public ArrayList<String> getPurchaseContractPhoto() {
        return purchaseContractPhoto;
    }

    public void setPurchaseContractPhoto(String purchaseContractPhoto) {
        this.purchaseContractPhoto = (ArrayList<String>) JSON.parseArray(purchaseContractPhoto, String.class);
    }

    public ArrayList<String> getConsistencyCertificationPhoto() {
        return consistencyCertificationPhoto;
    }

    public void setConsistencyCertificationPhoto(String consistencyCertificationPhoto) {
        this.consistencyCertificationPhoto = (ArrayList<String>) JSON.parseArray(consistencyCertificationPhoto, String.class);
    }

    public ArrayList<String> getOtherPhoto() {
        return otherPhoto;
    }

    public void setOtherPhoto(String otherPhoto) {
        this.otherPhoto = (ArrayList<String>) JSON.parseArray(otherPhoto, String.class);
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIsFinished() {
        return isFinished;
    }

    public void setIsFinished(int isFinished) {
        this.isFinished = isFinished;
    }

    public String getExpressName() {
        return expressName;
    }

    public void setExpressName(String expressName) {
        this.expressName = expressName;
    }

    public String getExpressNum() {
        return expressNum;
    }

    public void setExpressNum(String expressNum) {
        this.expressNum = expressNum;
    }

    public ArrayList<String> getExpressPic() {
        return expressPic;
    }

    public void setExpressPic(String expressPic) {
        this.expressPic = (ArrayList<String>) JSON.parseArray(expressPic, String.class);
    }
}
