/*
 * Carries one agent row for the agent lists as a serializable bean of strings and ints, with no
 * logic beyond getters and setters.
 */
package com.lanmerio.three.entity;

import java.io.Serializable;

/**
 * 代理商 row of the agent lists. isDisable 0 is enabled and 1 disabled; successCount of count orders succeeded.
 */
public class Agent implements Serializable {
    private String id;
    private String name;
    private String phone;
    private String address;
    /**
     * Counts are ints and default to 0, so a row built without them shows 0 orders and 0
     * successes.
     */
    private int count;
    private int successCount;
    /**
     * Defaults to 0, which the class comment reads as enabled, so a row whose flag was never set
     * counts as enabled.
     */
    private int isDisable;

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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getSuccessCount() {
        return successCount;
    }

    public void setSuccessCount(int successCount) {
        this.successCount = successCount;
    }

    public int getIsDisable() {
        return isDisable;
    }

    public void setIsDisable(int isDisable) {
        this.isDisable = isDisable;
    }
}
