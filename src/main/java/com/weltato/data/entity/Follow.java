/*
 * Plain data holder for one follow-up record, with order, car model, customer, type and reminder
 * fields and their getters and setters. Five fields are typed Object, so they keep whatever value
 * a caller or deserializer supplies. Only getLicenseNum has logic: it turns null into an empty
 * string.
 */
package com.weltato.data.entity;

public class Follow {

    /**
     * orderId : 369
     * carModelName : 宝马X1
     * customerName : 测试延期2
     * customerPhone :
     * orderType : 2
     * flCreatedAt : null
     * followPersonName : null
     * followLoanId : 4
     * flowLineId : 6
     * areaId : null
     * remindTime : null
     */

    private int orderId;
    private String carModelName;
    private String customerName;
    /**
     * customerPhone may be empty, as in the sample.
     */
    private String customerPhone;
    private int orderType;
    /**
     * flCreatedAt, followPersonName, areaId, remindTime and type are Object, so callers must check
     * the runtime type before using them.
     */
    private Object flCreatedAt;
    private Object followPersonName;
    /**
     * followLoanId and flowLineId are plain ints that read as 0 until set.
     */
    private int followLoanId;
    private int flowLineId;
    private Object areaId;
    private Object remindTime;
    /**
     * licenseNum is not in the sample JSON and starts null.
     */
    private String licenseNum;
    /**
     * followType and orderType are distinct ints with no link between them in this class.
     */
    private int followType;
    private Object type;
    /**
     * currentRemindTime is a long, separate from the Object-typed remindTime, and neither setter
     * touches the other.
     */
    private long currentRemindTime;

    public int getFollowLoanId() {
        return followLoanId;
    }

    public void setFollowLoanId(int followLoanId) {
        this.followLoanId = followLoanId;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getCarModelName() {
        return carModelName;
    }

    public void setCarModelName(String carModelName) {
        this.carModelName = carModelName;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public Object getFlCreatedAt() {
        return flCreatedAt;
    }

    public void setFlCreatedAt(Object flCreatedAt) {
        this.flCreatedAt = flCreatedAt;
    }

    public Object getFollowPersonName() {
        return followPersonName;
    }

    public void setFollowPersonName(Object followPersonName) {
        this.followPersonName = followPersonName;
    }

    public int getFlowLineId() {
        return flowLineId;
    }

    public void setFlowLineId(int flowLineId) {
        this.flowLineId = flowLineId;
    }

    public Object getAreaId() {
        return areaId;
    }

    public void setAreaId(Object areaId) {
        this.areaId = areaId;
    }

    public Object getRemindTime() {
        return remindTime;
    }

    public void setRemindTime(Object remindTime) {
        this.remindTime = remindTime;
    }

    public String getLicenseNum() {
        // A null licenseNum reads as "", so callers never get null from this getter.
        if (licenseNum == null) {
            return "";
        }
        return licenseNum;
    }

    public void setLicenseNum(String licenseNum) {
        this.licenseNum = licenseNum;
    }

    public int getFollowType() {
        return followType;
    }

    public void setFollowType(int followType) {
        this.followType = followType;
    }

    public Object getType() {
        return type;
    }

    public void setType(Object type) {
        this.type = type;
    }

    public long getCurrentRemindTime() {
        return currentRemindTime;
    }

    public void setCurrentRemindTime(long currentRemindTime) {
        this.currentRemindTime = currentRemindTime;
    }
}
