/*
 * Holds one customer record as plain fields behind matching getters and setters. No setter checks
 * its input, so strings stay null and numbers stay zero until set, and each object can be passed
 * whole through Java serialization.
 */
package com.weltato.data.entity;

import java.io.Serializable;

/**
 * Customer of a commercial dealer; createdAt in epoch ms, url is the customer's QR code address.
 */
public class Customer implements Serializable {

    private String id;
    private String customName;
    private String customMobile;
    private String remark;
    /**
     * A primitive long, so a record that was never given a time reads as 0 rather than null, and
     * callers cannot tell it apart from the epoch start.
     */
    private long createdAt;
    private String url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCustomName() {
        return customName;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public String getCustomMobile() {
        return customMobile;
    }

    public void setCustomMobile(String customMobile) {
        this.customMobile = customMobile;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
