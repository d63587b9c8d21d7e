package com.lanmerio.three.entity;

import java.io.Serializable;

/**
 * Employee id and name for the assign and filter lists; select marks the chosen row.
 */
public class EmpsBaseMsg implements Serializable {
    private String userId;
    private String userName;
    /**
     * Defaults to false, so a fresh list has no row chosen until one is set.
     */
    private boolean select;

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

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
