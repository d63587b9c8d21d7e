/*
 * Holds one car line of a brand as two strings, its id and name; CarLineAdapter shows lineName in
 * the pick list.
 */
package com.lanmerio.three.entity;

import java.io.Serializable;

/**
 * 车系 of a brand: its id and name.
 */
public class CarLine implements Serializable {
    private String lineId;
    private String lineName;

    public String getLineId() {
        return lineId;
    }

    public void setLineId(String lineId) {
        this.lineId = lineId;
    }

    public String getLineName() {
        return lineName;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }
}
