/*
 * Serializable result of a vehicle check: the body colour, finished and has-message flags, a memo,
 * the linked order record id and five lists of photo strings. Each photo setter takes one JSON
 * array string and parses it with fastjson's JSON.parseArray into a list, while the matching
 * getter returns that list, so the setter and getter types differ. Code that fills this object
 * through bean setters must therefore pass JSON text, not a list.
 */
package com.lanmerio.three.entity;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.ArrayList;

public class CheckCarInfoMsg implements Serializable {
    private String id;
    private String carColor; // 车身颜色
    /**
     * Both flags are ints and read 0 until set.
     */
    private int isFinished; // 是否完成
    private int isHasMsg; // 是否有验车信息
    /**
     * Each list starts empty, so a getter returns an empty list rather than null when its setter
     * was never called. A setter call replaces the list with whatever parseArray returns.
     */
    private ArrayList<String> frontWindShieldCarVinPhoto = new ArrayList<>(); // 车架号图片-前挡风玻璃
    private ArrayList<String> carNameplatePhoto = new ArrayList<>(); // 车铭牌照
    private ArrayList<String> carPhoto = new ArrayList<>(); // 车全身照
    private ArrayList<String> checklistPDI = new ArrayList<>();
    private ArrayList<String> otherPic = new ArrayList<>();
    private String orderCarInfoId;
    private String memo;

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

    public String getCarColor() {
        return carColor;
    }

    public void setCarColor(String carColor) {
        this.carColor = carColor;
    }

    public ArrayList<String> getFrontWindShieldCarVinPhoto() {
        return frontWindShieldCarVinPhoto;
    }

    public void setFrontWindShieldCarVinPhoto(String frontWindShieldCarVinPhoto) {
        // For example, the text ["a.jpg","b.jpg"] becomes a two-element list, and malformed text
        // makes parseArray throw. The cast assumes the returned List is an ArrayList.
        this.frontWindShieldCarVinPhoto = (ArrayList<String>) JSON.parseArray(frontWindShieldCarVinPhoto, String.class);
    }

    public ArrayList<String> getCarNameplatePhoto() {
        return carNameplatePhoto;
    }

    public void setCarNameplatePhoto(String carNameplatePhoto) {
        this.carNameplatePhoto = (ArrayList<String>) JSON.parseArray(carNameplatePhoto, String.class);
    }

    public ArrayList<String> getCarPhoto() {
        return carPhoto;
    }

    public void setCarPhoto(String carPhoto) {
        this.carPhoto = (ArrayList<String>) JSON.parseArray(carPhoto, String.class);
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

    public ArrayList<String> getChecklistPDI() {
        return checklistPDI;
    }

    public void setChecklistPDI(String checklistPDI) {
        this.checklistPDI = (ArrayList<String>) JSON.parseArray(checklistPDI, String.class);
    }

    public ArrayList<String> getOtherPic() {
        return otherPic;
    }

    public void setOtherPic(String otherPic) {
        this.otherPic = (ArrayList<String>) JSON.parseArray(otherPic, String.class);
    }
}
