/*
 * Holds one 4S order row for the order list: customer and business names, type and status codes,
 * the text lines shown for it and its tasks. The two lists start empty so list code can iterate
 * them without null checks. The setters take the caller's list as is, so passing null or a shared
 * list carries through.
 */
package com.lanmerio.three.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 4S order row: customer, business, the info lines (orderMsgList), and either its task rows or a status text (extendStr).
 */
public class Order4s implements Serializable {
    private String id;
    private String customerName;
    private String customerPhone;
    private String businessName;
    private String extendStr;
    /**
     * Type and status are bare int codes whose values are not checked here; both read 0 when not
     * set.
     */
    private int orderType;
    private int status;
    /**
     * The getters return these lists themselves, so a caller that edits them edits this order.
     */
    private ArrayList<String> orderMsgList = new ArrayList<>();
    private ArrayList<Task> tasks = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getExtendStr() {
        return extendStr;
    }

    public void setExtendStr(String extendStr) {
        this.extendStr = extendStr;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public ArrayList<String> getOrderMsgList() {
        return orderMsgList;
    }

    public void setOrderMsgList(ArrayList<String> orderMsgList) {
        this.orderMsgList = orderMsgList;
    }

    public ArrayList<Task> getTasks() {
        return tasks;
    }

    public void setTasks(ArrayList<Task> tasks) {
        this.tasks = tasks;
    }
}
