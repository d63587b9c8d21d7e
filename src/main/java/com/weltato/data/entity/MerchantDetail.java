/*
 * Gathers a merchant's full profile into one serializable object: identity and display names,
 * counters, location, bank and contact data, and lists of business lines and rate products, plus
 * the manager's own record. The two nested classes are static and Serializable, so the whole tree
 * can be written out with Java serialization, and a JSON mapper can build them without an outer
 * instance. Every accessor hands back or stores the same reference it is given; lists are not
 * copied.
 */
package com.weltato.data.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Merchant profile; businessLicensePic, contactPersonPic and managerMsg.idCardImg hold image lists as JSON strings.
 */
public class MerchantDetail implements Serializable {

    private String id;
    private String name;
    private String shortName;
    private String merchantManagerName;
    /**
     * Kept as a raw int code; this class attaches no meaning to its values and does not check
     * them.
     */
    private int type;
    /**
     * An int flag rather than a boolean, so callers compare it to a number; it is 0 until set.
     */
    private int isDisabled;
    /**
     * Both counters are plain ints with no link between them; nothing here keeps the monthly count
     * at or below the total.
     */
    private int monthOrderCount;
    private int orderCount;
    private String address;
    /**
     * Latitude and longitude are doubles that default to 0, so an unset position reads as the
     * point 0,0 rather than as missing.
     */
    private double lat;
    private double lng;
    private String bankCardAccountName;
    private String bankName;
    /**
     * Stored as text, not a number, so any leading zeros in the card number survive.
     */
    private String bankCardNum;
    private String contactPerson;
    private String contactPhone;
    /**
     * Raw text exactly as received; whoever shows these pictures must parse the JSON first, and a
     * null value means no pictures were sent.
     */
    private String contactPersonPic;
    private String businessLicensePic;
    /**
     * A long that reads as 0 when the server sent no date.
     */
    private long startBusinessDate;
    /**
     * Null when the data carried no business lines; callers should check before looping over it.
     */
    private ArrayList<BusinessProject> business;
    /**
     * Same rules as business: null when absent, and the getter exposes the live list.
     */
    private ArrayList<RateProduct> rateProducts;
    /**
     * Null when no manager data was sent, so a call such as getManagerMsg().getName() needs a null
     * check first.
     */
    private ManagerMsg managerMsg;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getMerchantManagerName() {
        return merchantManagerName;
    }

    public void setMerchantManagerName(String merchantManagerName) {
        this.merchantManagerName = merchantManagerName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIsDisabled() {
        return isDisabled;
    }

    public void setIsDisabled(int isDisabled) {
        this.isDisabled = isDisabled;
    }

    public int getMonthOrderCount() {
        return monthOrderCount;
    }

    public void setMonthOrderCount(int monthOrderCount) {
        this.monthOrderCount = monthOrderCount;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getBankCardAccountName() {
        return bankCardAccountName;
    }

    public void setBankCardAccountName(String bankCardAccountName) {
        this.bankCardAccountName = bankCardAccountName;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankCardNum() {
        return bankCardNum;
    }

    public void setBankCardNum(String bankCardNum) {
        this.bankCardNum = bankCardNum;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getContactPersonPic() {
        return contactPersonPic;
    }

    public void setContactPersonPic(String contactPersonPic) {
        this.contactPersonPic = contactPersonPic;
    }

    public String getBusinessLicensePic() {
        return businessLicensePic;
    }

    public void setBusinessLicensePic(String businessLicensePic) {
        this.businessLicensePic = businessLicensePic;
    }

    public long getStartBusinessDate() {
        return startBusinessDate;
    }

    public void setStartBusinessDate(long startBusinessDate) {
        this.startBusinessDate = startBusinessDate;
    }

    public ArrayList<BusinessProject> getBusiness() {
        // The stored list itself is returned, so adding to or removing from it changes this
        // profile too.
        return business;
    }

    public void setBusiness(ArrayList<BusinessProject> business) {
        this.business = business;
    }

    public ArrayList<RateProduct> getRateProducts() {
        return rateProducts;
    }

    public void setRateProducts(ArrayList<RateProduct> rateProducts) {
        this.rateProducts = rateProducts;
    }

    public ManagerMsg getManagerMsg() {
        return managerMsg;
    }

    public void setManagerMsg(ManagerMsg managerMsg) {
        this.managerMsg = managerMsg;
    }

    /**
     * Rate product the merchant offers.
     */
    public static class RateProduct implements Serializable {

        /**
         * The only field a rate product carries; null until set.
         */
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Person managing the merchant.
     */
    public static class ManagerMsg implements Serializable {

        /**
         * Holds the manager's own contact and identity data, separate from the merchant's
         * contactPerson fields.
         */
        private String name;
        private String phone;
        private String idCardNum;
        /**
         * Raw JSON text, like the merchant's picture fields, and it must be parsed before the
         * images can be shown.
         */
        private String idCardImg;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getIdCardNum() {
            return idCardNum;
        }

        public void setIdCardNum(String idCardNum) {
            this.idCardNum = idCardNum;
        }

        public String getIdCardImg() {
            return idCardImg;
        }

        public void setIdCardImg(String idCardImg) {
            this.idCardImg = idCardImg;
        }
    }
}
