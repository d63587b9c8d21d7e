/*
 * Extends Employee with an int account type, an ID card number and two image lists. Both image
 * setters take a JSON array string and parse it with fastjson, so setter and getter types differ.
 * The lists start empty, and a setter call replaces them with the parsed result.
 */
package com.lanmerio.three.entity;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;

public class EmployeeDetail extends Employee {

    private int type; // 账号类型 1:个人 2:企业
    private String idCardNum;
    private ArrayList<String> idCardImg = new ArrayList<>();
    private ArrayList<String> businessCard = new ArrayList<>();

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ArrayList<String> getIdCardImg() {
        return idCardImg;
    }

    public void setIdCardImg(String idCardImg) {
        this.idCardImg = (ArrayList<String>) JSON.parseArray(idCardImg, String.class);
    }

    public String getIdCardNum() {
        return idCardNum;
    }

    public void setIdCardNum(String idCardNum) {
        this.idCardNum = idCardNum;
    }

    public ArrayList<String> getBusinessCard() {
        return businessCard;
    }

    public void setBusinessCard(String businessCard) {
        this.businessCard = (ArrayList<String>) JSON.parseArray(businessCard, String.class);
    }

}
