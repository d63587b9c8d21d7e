/*
 * Holds one order record as a serializable bag of fields. It covers customer identity and document
 * photos, the goods and its payment plan, merchant contact details, manual audit results and
 * status codes. Nearly every field is public and also has a getter and setter, so values can be
 * written either way; only orderStatus and the four list fields are private. Photo setters take a
 * JSON array string and parse it with fastjson into an ArrayList, while the matching getters
 * return the list, so reading and writing these properties use different types. The nested
 * GoodsNew type holds one goods entry with its own payment figures, and a list of them is attached
 * through goodsNewList.
 */
package com.weltato.data.entity;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.ArrayList;

public class Order implements Serializable {

    /**
     * Status codes kept as static ints whose names carry their own values. Being static, they
     * belong to the class, so Java serialization of an Order never writes them, and nothing in
     * this class checks that orderStatus holds one of them.
     */
    public static int ORDER_STATE_0 = 0;
    public static int ORDER_STATE_1 = 1;
    public static int ORDER_STATE_5 = 5;
    public static int ORDER_STATE_10 = 10;
    public static int ORDER_STATE_15 = 15;
    public static int ORDER_STATE_16 = 16;
    public static int ORDER_STATE_20 = 20;
    public static int ORDER_STATE_50 = 50;
    public static int ORDER_STATE_60 = 60;
    public static int ORDER_STATE_601 = 601;
    public static int ORDER_STATE_603 = 603;
    public static int ORDER_STATE_605 = 605;
    public static int ORDER_STATE_607 = 607;
    public static int ORDER_STATE_608 = 608;
    public static int ORDER_STATE_609 = 609;
    public static int ORDER_STATE_610 = 610;
    public static int ORDER_STATE_80 = 80;
    public static int ORDER_STATE_81 = 81;
    public static int ORDER_STATE_90 = 90;
    public static int ORDER_STATE_100 = 100;
    public static int ORDER_STATE_105 = 105;
    public static int ORDER_STATE_106 = 106;
    public static int ORDER_STATE_110 = 110;
    public static int ORDER_STATE_112 = 112;
    public static int ORDER_STATE_120 = 120;
    /**
     * Order identifier kept as a String, unlike the int id in GoodsNew, so the two ids cannot be
     * compared directly.
     */
    public String id;
    /**
     * Creation time stored as a raw long with no conversion in this class, so callers must agree
     * on its unit.
     */
    public long createdAt;
    public String remark;
    public String mobilePassword;
    /**
     * The only private scalar field, so outside code can change the status only through
     * setOrderStatus; as an int it starts at 0, equal to ORDER_STATE_0, until set.
     */
    private int orderStatus;
    public String carRentContractNo;
    public int fromType;
    public String commercialName;
    public long goodsId;
    public String goodsName;
    public long goodsNewId;
    public String customName;
    public String customIDCardNum;
    public String customIDCardPhoto;
    public String customIDCardPhoto1;
    public String customMobile;
    public String customBankNum;
    public String customBankPhoto;
    public String customBankPhoto1;
    public String lisenceCity;
    public String lisenceSign;
    public int creditStatus;
    /**
     * Starts as an empty list, so getHandIDCardPhoto returns non-null before any setter call;
     * setHandIDCardPhoto replaces the list rather than adding to it.
     */
    private ArrayList<String> handIDCardPhoto = new ArrayList<>();
    /**
     * Attached goods entries; left null until setGoodsNewList is called, so callers must
     * null-check before iterating.
     */
    public ArrayList<GoodsNew> goodsNewList;
    /**
     * Unlike the other photo lists this one has no initial value, so getGoodsPhoto returns null
     * until setGoodsPhoto runs.
     */
    public ArrayList<String> goodsPhoto;
    public String carColor;
    /**
     * The price and payment amounts below are plain ints with no currency or scale handling here,
     * and each can be set independently, so nothing keeps them consistent with one another.
     */
    public int salePrice;
    public int downpayments;
    public int downAmount;
    public int paymentFirst;
    public int finalpayment;
    public int paymentSecond;
    /**
     * Java serialization of an Order also serializes this object when it is non-null, so its class
     * must be serializable as well.
     */
    public FlowInfo flowInfo;
    public int fee;
    public String commercialPhone;
    public String commercialAddress;
    public int outTimeManualAudit;

    /**
     * These accessors use a field declared further down; Java allows a field to be referenced
     * before its declaration inside a class body.
     */
    public int getIsFinanceConfirmAction() {
        return isFinanceConfirmAction;
    }

    public void setIsFinanceConfirmAction(int isFinanceConfirmAction) {
        this.isFinanceConfirmAction = isFinanceConfirmAction;
    }

    public int isFinanceConfirmAction;
    public int outTimePutCar;
    public int isManualAuditAction;
    public String driversLicensePhoto1;
    public String driversLicensePhoto2;

    /**
     * Held as a long while salePrice is an int; adding the two widens salePrice to long, so 120000
     * + 3000L gives 123000L with no int overflow.
     */
    public long carColorPrice;

    public String userCode;
    public String manualAuditRemark;//人工审核备注
    public int manualAuditResult;//人工审核结果
    public String manualAuditUserName;//人工审核人
    public long manualAuditTime;//人工审核时间


    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getCarRentContractNo() {
        return carRentContractNo;
    }

    public void setCarRentContractNo(String carRentContractNo) {
        this.carRentContractNo = carRentContractNo;
    }

    public int getManualAuditResult() {
        return manualAuditResult;
    }

    public void setManualAuditResult(int manualAuditResult) {
        this.manualAuditResult = manualAuditResult;
    }

    public String getManualAuditRemark() {
        return manualAuditRemark;
    }

    public void setManualAuditRemark(String manualAuditRemark) {
        this.manualAuditRemark = manualAuditRemark;
    }

    public String getManualAuditUserName() {
        return manualAuditUserName;
    }

    public void setManualAuditUserName(String manualAuditUserName) {
        this.manualAuditUserName = manualAuditUserName;
    }

    public long getManualAuditTime() {
        return manualAuditTime;
    }

    public void setManualAuditTime(long manualAuditTime) {
        this.manualAuditTime = manualAuditTime;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through the result alter this
     * order.
     */
    public ArrayList<GoodsNew> getGoodsNewList() {
        return goodsNewList;
    }

    public void setGoodsNewList(ArrayList<GoodsNew> goodsNewList) {
        this.goodsNewList = goodsNewList;
    }

    public FlowInfo getFlowInfo() {
        return flowInfo;
    }

    public void setFlowInfo(FlowInfo flowInfo) {
        this.flowInfo = flowInfo;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getDriversLicensePhoto1() {
        return driversLicensePhoto1;
    }

    public void setDriversLicensePhoto1(String driversLicensePhoto1) {
        this.driversLicensePhoto1 = driversLicensePhoto1;
    }

    public String getDriversLicensePhoto2() {
        return driversLicensePhoto2;
    }

    public void setDriversLicensePhoto2(String driversLicensePhoto2) {
        this.driversLicensePhoto2 = driversLicensePhoto2;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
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

    public String getCustomIDCardPhoto() {
        return customIDCardPhoto;
    }

    public void setCustomIDCardPhoto(String customIDCardPhoto) {
        this.customIDCardPhoto = customIDCardPhoto;
    }

    public String getCustomIDCardPhoto1() {
        return customIDCardPhoto1;
    }

    public void setCustomIDCardPhoto1(String customIDCardPhoto1) {
        this.customIDCardPhoto1 = customIDCardPhoto1;
    }

    public String getCustomMobile() {
        return customMobile;
    }

    public void setCustomMobile(String customMobile) {
        this.customMobile = customMobile;
    }

    public String getCustomBankNum() {
        return customBankNum;
    }

    public void setCustomBankNum(String customBankNum) {
        this.customBankNum = customBankNum;
    }

    public String getCustomBankPhoto() {
        return customBankPhoto;
    }

    public void setCustomBankPhoto(String customBankPhoto) {
        this.customBankPhoto = customBankPhoto;
    }

    public String getCommercialName() {
        return commercialName;
    }

    public void setCommercialName(String commercialName) {
        this.commercialName = commercialName;
    }

    /**
     * Returns the raw int; no mapping to the ORDER_STATE constants happens here.
     */
    public int getOrderStatus() {
        return orderStatus;
    }

    /**
     * Accepts any int, including values outside the ORDER_STATE set, with no check or transition
     * rule.
     */
    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getCreditStatus() {
        return creditStatus;
    }

    public void setCreditStatus(int creditStatus) {
        this.creditStatus = creditStatus;
    }

    public long getGoodsNewId() {
        return goodsNewId;
    }

    public void setGoodsNewId(long goodsNewId) {
        this.goodsNewId = goodsNewId;
    }

    public String getMobilePassword() {
        return mobilePassword;
    }

    public void setMobilePassword(String mobilePassword) {
        this.mobilePassword = mobilePassword;
    }

    public int getFromType() {
        return fromType;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(int salePrice) {
        this.salePrice = salePrice;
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

    public int getIsManualAuditAction() {
        return isManualAuditAction;
    }

    public void setIsManualAuditAction(int isManualAuditAction) {
        this.isManualAuditAction = isManualAuditAction;
    }

    public int getOutTimeManualAudit() {
        return outTimeManualAudit;
    }

    public void setOutTimeManualAudit(int outTimeManualAudit) {
        this.outTimeManualAudit = outTimeManualAudit;
    }

    public int getOutTimePutCar() {
        return outTimePutCar;
    }

    public void setOutTimePutCar(int outTimePutCar) {
        this.outTimePutCar = outTimePutCar;
    }

    public String getCommercialAddress() {
        return commercialAddress;
    }

    public void setCommercialAddress(String commercialAddress) {
        this.commercialAddress = commercialAddress;
    }

    public String getCommercialPhone() {
        return commercialPhone;
    }

    public void setCommercialPhone(String commercialPhone) {
        this.commercialPhone = commercialPhone;
    }

    /**
     * Returns the list built by setGoodsPhoto, or null if that setter was never called.
     */
    public ArrayList<String> getGoodsPhoto() {
        return goodsPhoto;
    }

    /**
     * Parses a JSON array of strings with fastjson and casts the result to ArrayList, so the text
     * ["a.jpg","b.jpg"] becomes a two-element list. If fastjson throws on malformed text, the
     * assignment is skipped and the previous list stays. The cast throws ClassCastException if the
     * parser returns a List that is not an ArrayList.
     */
    public void setGoodsPhoto(String goodsPhoto) {
        this.goodsPhoto = (ArrayList<String>) JSON.parseArray(goodsPhoto, String.class);
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCustomBankPhoto1() {
        return customBankPhoto1;
    }

    public void setCustomBankPhoto1(String customBankPhoto1) {
        this.customBankPhoto1 = customBankPhoto1;
    }

    /**
     * Returns the live list, which is the initial empty one until setHandIDCardPhoto replaces it.
     */
    public ArrayList<String> getHandIDCardPhoto() {
        return handIDCardPhoto;
    }

    /**
     * Uses the same parsing as setGoodsPhoto; the parsed list replaces the current one, so earlier
     * entries are dropped, not merged.
     */
    public void setHandIDCardPhoto(String handIDCardPhoto) {
        this.handIDCardPhoto = (ArrayList<String>) JSON.parseArray(handIDCardPhoto, String.class);
    }

    public String getLisenceCity() {
        return lisenceCity;
    }

    public void setLisenceCity(String lisenceCity) {
        this.lisenceCity = lisenceCity;
    }

    public String getLisenceSign() {
        return lisenceSign;
    }

    public void setLisenceSign(String lisenceSign) {
        this.lisenceSign = lisenceSign;
    }

    public String getCarColor() {
        return carColor;
    }

    public void setCarColor(String carColor) {
        this.carColor = carColor;
    }

    public long getCarColorPrice() {
        return carColorPrice;
    }

    public void setCarColorPrice(long carColorPrice) {
        this.carColorPrice = carColorPrice;
    }

    /**
     * One goods option with its own payment breakdown, mirroring the payment fields on Order.
     * Because it is a static nested class, it holds no reference to an enclosing Order and can be
     * created and serialized on its own.
     */
    public static class GoodsNew implements Serializable {
        public int id;
        public int action;
        public long createdAt;
        public long updatedAt;
        /**
         * goodsId is an int here but a long on Order, so copying the value from Order into
         * GoodsNew needs a narrowing cast, which drops bits above the int range.
         */
        public int goodsId;
        public int downpayments;
        public int downAmount;
        public int paymentFirst;
        public int finalpayment;
        public int paymentSecond;

        /**
         * This int id differs in type from Order's String id.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getAction() {
            return action;
        }

        public void setAction(int action) {
            this.action = action;
        }

        public long getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(long createdAt) {
            this.createdAt = createdAt;
        }

        public long getUpdatedAt() {
            return updatedAt;
        }

        public void setUpdatedAt(long updatedAt) {
            this.updatedAt = updatedAt;
        }

        public int getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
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
    }

    public ArrayList<String> getRemarkPhoto() {
        return remarkPhoto;
    }

    /**
     * Parses a JSON string array into the remark photo list, replacing the initial empty list; the
     * field itself is declared just below these accessors.
     */
    public void setRemarkPhoto(String remarkPhoto) {
        this.remarkPhoto = (ArrayList<String>) JSON.parseArray(remarkPhoto, String.class);
    }

    private ArrayList<String> remarkPhoto = new ArrayList<>();

    public ArrayList<String> getAntiFraudPhoto() {
        return antiFraudPhoto;
    }

    /**
     * Works like setRemarkPhoto, but for the anti-fraud photo list.
     */
    public void setAntiFraudPhoto(String antiFraudPhoto) {
        this.antiFraudPhoto = (ArrayList<String>) JSON.parseArray(antiFraudPhoto, String.class);
    }

    private ArrayList<String> antiFraudPhoto = new ArrayList<>();

    /**
     * bankCard is public like most fields, so it can be assigned directly as well as through
     * setBankCard; it stays null until assigned.
     */
    public BankCard getBankCard() {
        return bankCard;
    }

    public void setBankCard(BankCard bankCard) {
        this.bankCard = bankCard;
    }

    /**
     * When non-null, this object is serialized along with the order, so its class must be
     * serializable.
     */
    public BankCard bankCard;

    /**
     * Returns the live list of SubStatus entries, which is empty until setNewSubStatusStrings
     * replaces it.
     */
    public ArrayList<SubStatus> getNewSubStatusStrings() {
        return newSubStatusStrings;
    }

    /**
     * Stores the given reference as-is, so passing null makes the getter return null afterwards.
     */
    public void setNewSubStatusStrings(ArrayList<SubStatus> newSubStatusStrings) {
        this.newSubStatusStrings = newSubStatusStrings;
    }

    private ArrayList<SubStatus> newSubStatusStrings = new ArrayList<>();
}
