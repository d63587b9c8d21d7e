/*
 * Serializable car listing with price, payment, image and naming fields, mostly with plain getters
 * and setters. carImages and goodsPoster differ: their setters take a JSON array string and parse
 * it with fastjson's JSON.parseArray into a list of strings, which the getters return. carColors
 * is set directly as a list of CarColor1.
 */
package com.weltato.data.entity;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.ArrayList;

public class HotCar implements Serializable {


    /**
     * id : 225
     * action : 7
     * modleId : 110
     * modleName : X1 sDrive18Li
     * salePrice : null
     * type : null
     * carImages : []
     * goodsPoster : []
     * isRecommend : 2
     * recommendImage :
     * goodsDetails :
     * goodsName :
     * downpayments : null
     * downAmount : null
     * paymentFirst : null
     * finalpayment : null
     * paymentSecond : null
     * fee : null
     * sort : 1
     * brandAndModelName : 宝马X1（睿骐）
     * lineName : 宝马线
     */

    private String id;
    private int action;
    /**
     * modleId and modleName keep this spelling, matching the sample's keys.
     */
    private int modleId;
    private String modleName;
    /**
     * salePrice, type and the payment and fee fields are primitive ints, so their getters never
     * return null. The sample's null values cannot be held as null here.
     */
    private int salePrice;
    private int type;
    /**
     * carImages and goodsPoster have no initializer, so their getters return null until a setter
     * runs.
     */
    private ArrayList<String> carImages;
    private ArrayList<String> goodsPoster;
    /**
     * carColors is not in the sample, and setCarColors stores the list it is given without
     * copying.
     */
    private ArrayList<CarColor1> carColors;
    /**
     * isRecommend is an int code, and the sample uses 2.
     */
    private int isRecommend;
    private String recommendImage;
    private String goodsDetails;
    private String goodsName;
    /**
     * downpayments and downAmount are separate ints, and neither is computed from the other.
     */
    private int downpayments;
    private int downAmount;
    private int paymentFirst;
    private int finalpayment;
    private int paymentSecond;
    private int fee;
    /**
     * sort is a plain int, and nothing in this class orders cars by it.
     */
    private int sort;
    private String brandAndModelName;
    /**
     * lineName and brandAndModelName are stored as given, with no formatting applied.
     */
    private String lineName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public int getModleId() {
        return modleId;
    }

    public void setModleId(int modleId) {
        this.modleId = modleId;
    }

    public String getModleName() {
        return modleName;
    }

    public void setModleName(String modleName) {
        this.modleName = modleName;
    }

    public int getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(int salePrice) {
        this.salePrice = salePrice;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ArrayList<String> getCarImages() {
        return carImages;
    }

    public void setCarImages(String carImages) {
        // For "[\"a.jpg\"]" the list holds one string. The cast requires parseArray to return an
        // ArrayList at runtime.
        this.carImages = (ArrayList<String>) JSON.parseArray(carImages, String.class);
    }

    public ArrayList<String> getGoodsPoster() {
        return goodsPoster;
    }

    public void setGoodsPoster(String goodsPoster) {
        // Uses the same JSON-array parsing as setCarImages.
        this.goodsPoster = (ArrayList<String>) JSON.parseArray(goodsPoster, String.class);
    }

    public int getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
    }

    public String getRecommendImage() {
        return recommendImage;
    }

    public void setRecommendImage(String recommendImage) {
        this.recommendImage = recommendImage;
    }

    public String getGoodsDetails() {
        return goodsDetails;
    }

    public void setGoodsDetails(String goodsDetails) {
        this.goodsDetails = goodsDetails;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public int getDownpayments() {
        return downpayments;
    }

    public void setDownpayments(int downpayments) {
        this.downpayments = downpayments;
    }

    public int getDownAmount() {
        return downAmount;
    }

    public void setDownAmount(int downAmount) {
        this.downAmount = downAmount;
    }

    public int getPaymentFirst() {
        return paymentFirst;
    }

    public void setPaymentFirst(int paymentFirst) {
        this.paymentFirst = paymentFirst;
    }

    public int getFinalpayment() {
        return finalpayment;
    }

    public void setFinalpayment(int finalpayment) {
        this.finalpayment = finalpayment;
    }

    public int getPaymentSecond() {
        return paymentSecond;
    }

    public void setPaymentSecond(int paymentSecond) {
        this.paymentSecond = paymentSecond;
    }

    public int getFee() {
        return fee;
    }

    public void setFee(int fee) {
        this.fee = fee;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getBrandAndModelName() {
        return brandAndModelName;
    }

    public void setBrandAndModelName(String brandAndModelName) {
        this.brandAndModelName = brandAndModelName;
    }

    public String getLineName() {
        return lineName;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public ArrayList<CarColor1> getCarColors() {
        return carColors;
    }

    public void setCarColors(ArrayList<CarColor1> carColors) {
        this.carColors = carColors;
    }
}
