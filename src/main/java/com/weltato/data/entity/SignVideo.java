/*
 * Holds the state of one order's video signing: when it is set for, its sign and audit status
 * codes, and the reviewer's comment. Every field is a plain value behind a getter and setter, and
 * none is checked.
 */
package com.weltato.data.entity;

import java.io.Serializable;

/**
 * Video signing appointment of an order; signTime in epoch ms.
 */
public class SignVideo implements Serializable {

    private String orderId;
    private long signTime;
    /**
     * Both statuses are raw int codes that read as 0 when unset; this class gives them no meaning.
     */
    private int signStatus;
    private int auditStatus;
    /**
     * Null when no reviewer text was sent.
     */
    private String auditComment;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public long getSignTime() {
        return signTime;
    }

    public void setSignTime(long signTime) {
        this.signTime = signTime;
    }

    public int getSignStatus() {
        return signStatus;
    }

    public void setSignStatus(int signStatus) {
        this.signStatus = signStatus;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getAuditComment() {
        return auditComment;
    }

    public void setAuditComment(String auditComment) {
        this.auditComment = auditComment;
    }
}
