/*
 * Holds one insurance-policy record for a vehicle as a serializable object: a memo, premium-style
 * amounts stored as long, a model name, a list of picture strings and link ids. Each amount is
 * read and written through plain accessors with no validation or arithmetic, so the class never
 * combines them itself. The one conversion is in setInsurancePic. It accepts a JSON array string
 * and parses it with fastjson into the list that the getter returns, so that property is written
 * as text and read as a list.
 */
package com.lanmerio.three.entity;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 保险单信息
 */
public class InsurancePlicyMsg implements Serializable {
    private String memo;

    //强制险
    private long compulsoryInsurance;
    //机动车第三者责任保险
    private long thirdPartyInsurance;

    //车辆损失险
    private long vehicleDamageInsurance;

    /**
     * The regardless* values are plain longs like the named amounts around them. No link to a
     * neighbouring amount is enforced, and setting one never touches any other field.
     */
    private long regardlessVDI;
    private long regardlessTPI;
    private long regardlessRWI;
    /**
     * typeTPI is an int rather than a long. Any int is accepted, and no set of allowed values is
     * checked here.
     */
    private int typeTPI;

    //盗抢险
    private long robberyTheftInsurance;
    private long regardlessRTI;

    //玻璃单独破碎险
    private long glassBreakInsurance;
    //涉水行驶险
    private long riskWadingInsurance;
    //自燃损失险
    private long riskAutoignitionInsurance;
    //自燃损失险（不计绝对免赔率）
    private long regardlessRAI;

    //车上人员责任险（司机）
    private long personDriverInsurance;
    private long regardlessPDI;
    //车上人员责任险（乘客）
    private long personPassengeInsurance;
    private long regardlessPPI;


    //车船税
    private long vehicleTax;

    //总计
    private long total;

    //车型
    private String modelName;

    /**
     * Starts as an empty list, so getInsurancePic returns an empty list, not null, when pictures
     * were never set. setInsurancePic replaces this list object rather than filling it.
     */
    private ArrayList<String> insurancePic = new ArrayList<>();

    //车辆信息id
    private long orderCarInfoId;
    /**
     * The record's own id is an int, whereas the linked orderCarInfoId is a long.
     */
    private int id;
    /**
     * Flag stored as an int with no range check. It is independent of whether any other field is
     * filled.
     */
    private int isHasMsg;

    /**
     * total is only stored. Nothing in this class recomputes it from the premium fields or
     * vehicleTax, so after changing one of those a caller must set it again if it is meant to
     * match.
     */
    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public int getIsHasMsg() {
        return isHasMsg;
    }

    public void setIsHasMsg(int isHasMsg) {
        this.isHasMsg = isHasMsg;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public long getRegardlessRAI() {
        return regardlessRAI;
    }

    public void setRegardlessRAI(long regardlessRAI) {
        this.regardlessRAI = regardlessRAI;
    }

    public long getRobberyTheftInsurance() {
        return robberyTheftInsurance;
    }

    public void setRobberyTheftInsurance(long robberyTheftInsurance) {
        this.robberyTheftInsurance = robberyTheftInsurance;
    }

    public long getRegardlessPPI() {
        return regardlessPPI;
    }

    public void setRegardlessPPI(long regardlessPPI) {
        this.regardlessPPI = regardlessPPI;
    }

    public long getRegardlessRTI() {
        return regardlessRTI;
    }

    public void setRegardlessRTI(long regardlessRTI) {
        this.regardlessRTI = regardlessRTI;
    }

    public long getRiskWadingInsurance() {
        return riskWadingInsurance;
    }

    public void setRiskWadingInsurance(long riskWadingInsurance) {
        this.riskWadingInsurance = riskWadingInsurance;
    }

    public long getVehicleDamageInsurance() {
        return vehicleDamageInsurance;
    }

    public void setVehicleDamageInsurance(long vehicleDamageInsurance) {
        this.vehicleDamageInsurance = vehicleDamageInsurance;
    }

    public long getRegardlessVDI() {
        return regardlessVDI;
    }

    public void setRegardlessVDI(long regardlessVDI) {
        this.regardlessVDI = regardlessVDI;
    }

    public long getPersonPassengeInsurance() {
        return personPassengeInsurance;
    }

    public void setPersonPassengeInsurance(long personPassengeInsurance) {
        this.personPassengeInsurance = personPassengeInsurance;
    }

    public long getGlassBreakInsurance() {
        return glassBreakInsurance;
    }

    public void setGlassBreakInsurance(long glassBreakInsurance) {
        this.glassBreakInsurance = glassBreakInsurance;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getRegardlessTPI() {
        return regardlessTPI;
    }

    public void setRegardlessTPI(long regardlessTPI) {
        this.regardlessTPI = regardlessTPI;
    }

    public long getRegardlessPDI() {
        return regardlessPDI;
    }

    public void setRegardlessPDI(long regardlessPDI) {
        this.regardlessPDI = regardlessPDI;
    }

    public long getThirdPartyInsurance() {
        return thirdPartyInsurance;
    }

    public void setThirdPartyInsurance(long thirdPartyInsurance) {
        this.thirdPartyInsurance = thirdPartyInsurance;
    }

    public long getCompulsoryInsurance() {
        return compulsoryInsurance;
    }

    public void setCompulsoryInsurance(long compulsoryInsurance) {
        this.compulsoryInsurance = compulsoryInsurance;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public long getPersonDriverInsurance() {
        return personDriverInsurance;
    }

    public void setPersonDriverInsurance(long personDriverInsurance) {
        this.personDriverInsurance = personDriverInsurance;
    }

    public long getVehicleTax() {
        return vehicleTax;
    }

    public void setVehicleTax(long vehicleTax) {
        this.vehicleTax = vehicleTax;
    }

    public long getRiskAutoignitionInsurance() {
        return riskAutoignitionInsurance;
    }

    public void setRiskAutoignitionInsurance(long riskAutoignitionInsurance) {
        this.riskAutoignitionInsurance = riskAutoignitionInsurance;
    }

    public long getRegardlessRWI() {
        return regardlessRWI;
    }

    public void setRegardlessRWI(long regardlessRWI) {
        this.regardlessRWI = regardlessRWI;
    }

    public long getOrderCarInfoId() {
        return orderCarInfoId;
    }

    public void setOrderCarInfoId(long orderCarInfoId) {
        this.orderCarInfoId = orderCarInfoId;
    }

    /**
     * Returns the live list itself, so a caller that adds or removes entries changes this record
     * directly.
     */
    public ArrayList<String> getInsurancePic() {
        return insurancePic;
    }

    /**
     * Parses a JSON array string such as ["a.jpg","b.jpg"] with fastjson into a two-element list
     * and replaces the field. The cast throws ClassCastException if the parsed List is not an
     * ArrayList. A null parse result leaves the field null instead of the empty default.
     */
    public void setInsurancePic(String insurancePic) {
        this.insurancePic = (ArrayList<String>) JSON.parseArray(insurancePic, String.class);
    }

    public int getTypeTPI() {
        return typeTPI;
    }

    public void setTypeTPI(int typeTPI) {
        this.typeTPI = typeTPI;
    }
}
