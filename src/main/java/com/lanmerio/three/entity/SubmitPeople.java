package com.lanmerio.three.entity;

import java.io.Serializable;

/**
 * 进件人: id and name of the person an order is submitted under.
 */
public class SubmitPeople implements Serializable {
    /**
     * Both stay null until set.
     */
    private String userId;
    private String userName;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
