/*
 * Extends an order with one field for each related record, so a single object can carry the whole
 * order detail. Most fields hold a single object, while the customer check-car entries are a list.
 * Each field is a plain reference that stays null until its setter is called. The class never
 * builds, copies or validates these references, and nothing ties one field to another.
 */
package com.lanmerio.three.entity;

import com.weltato.data.entity.Order;

import java.util.List;

/**
 * 订单详情
 */
public class OrderDetail extends Order {
    /**
     * This is the only collection field, so several entries can be held. A null list and an empty
     * list are stored exactly as given and are not told apart.
     */
    private List<CustomerCheckCArMsg> customerCheckCArMsg;
    private GpsInstallMsg gpsInstallMsg;
    private InsurancePlicyMsg insurancePlicyMsg;
    private CompleteCarMsg completeCarMsg;
    private SendCarInformationMsg sendCarInformationMsg;
    private CheckCarInfoMsg checkCarInfoMsg;
    private PayTaxLicenseMsg payTaxLicenseMsg;
    private InStorageMsg inStorageMsg;
    private ApplyTakeCarViewMsg applyTakeCarViewMsg;
    private TakeCarApplyMsg takeCarApplyMsg;
    private UploadMsg uploadMsg;

    public ApplyTakeCarViewMsg getApplyTakeCarViewMsg() {
        return applyTakeCarViewMsg;
    }

    public void setApplyTakeCarViewMsg(ApplyTakeCarViewMsg applyTakeCarViewMsg) {
        this.applyTakeCarViewMsg = applyTakeCarViewMsg;
    }

    public TakeCarApplyMsg getTakeCarApplyMsg() {
        return takeCarApplyMsg;
    }

    public void setTakeCarApplyMsg(TakeCarApplyMsg takeCarApplyMsg) {
        this.takeCarApplyMsg = takeCarApplyMsg;
    }

    public UploadMsg getUploadMsg() {
        return uploadMsg;
    }

    public void setUploadMsg(UploadMsg uploadMsg) {
        this.uploadMsg = uploadMsg;
    }

    /**
     * Returns the stored list itself, so edits made through it change this detail's contents.
     */
    public List<CustomerCheckCArMsg> getCustomerCheckCArMsg() {
        return customerCheckCArMsg;
    }

    /**
     * Stores the caller's list reference as is, so later changes the caller makes to that list
     * show through this detail.
     */
    public void setCustomerCheckCArMsg(List<CustomerCheckCArMsg> customerCheckCArMsg) {
        this.customerCheckCArMsg = customerCheckCArMsg;
    }

    public GpsInstallMsg getGpsInstallMsg() {
        return gpsInstallMsg;
    }

    public void setGpsInstallMsg(GpsInstallMsg gpsInstallMsg) {
        this.gpsInstallMsg = gpsInstallMsg;
    }

    /**
     * Returns the same object that was set, not a copy, so a change through either reference
     * affects both.
     */
    public InsurancePlicyMsg getInsurancePlicyMsg() {
        return insurancePlicyMsg;
    }

    public void setInsurancePlicyMsg(InsurancePlicyMsg insurancePlicyMsg) {
        this.insurancePlicyMsg = insurancePlicyMsg;
    }

    public CompleteCarMsg getCompleteCarMsg() {
        return completeCarMsg;
    }

    public void setCompleteCarMsg(CompleteCarMsg completeCarMsg) {
        this.completeCarMsg = completeCarMsg;
    }

    public SendCarInformationMsg getSendCarInformationMsg() {
        return sendCarInformationMsg;
    }

    public void setSendCarInformationMsg(SendCarInformationMsg sendCarInformationMsg) {
        this.sendCarInformationMsg = sendCarInformationMsg;
    }

    public CheckCarInfoMsg getCheckCarInfoMsg() {
        return checkCarInfoMsg;
    }

    public void setCheckCarInfoMsg(CheckCarInfoMsg checkCarInfoMsg) {
        this.checkCarInfoMsg = checkCarInfoMsg;
    }

    public PayTaxLicenseMsg getPayTaxLicenseMsg() {
        return payTaxLicenseMsg;
    }

    public void setPayTaxLicenseMsg(PayTaxLicenseMsg payTaxLicenseMsg) {
        this.payTaxLicenseMsg = payTaxLicenseMsg;
    }

    public InStorageMsg getInStorageMsg() {
        return inStorageMsg;
    }

    public void setInStorageMsg(InStorageMsg inStorageMsg) {
        this.inStorageMsg = inStorageMsg;
    }
}
