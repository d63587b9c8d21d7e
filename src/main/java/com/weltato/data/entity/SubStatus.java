/*
 * Serializable pair of a status text and an int type; an Order carries a list of these as its
 * sub-statuses.
 */
package com.weltato.data.entity;

import java.io.Serializable;

public class SubStatus implements Serializable {
    private String statusString;
    private int type;

    public String getStatusString() {
        return statusString;
    }

    public void setStatusString(String statusString) {
        this.statusString = statusString;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
