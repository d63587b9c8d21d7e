/*
 * Serializable car model entry holding its own id, the id of the line it belongs to and its
 * display name, all opaque strings stored as given without checks.
 */
package com.lanmerio.three.entity;

import java.io.Serializable;

public class CarModel implements Serializable {
    private String modleId;
    private String lineId;
    private String modleName;

    public String getModleId() {
        return modleId;
    }

    public void setModleId(String modleId) {
        this.modleId = modleId;
    }

    public String getLineId() {
        return lineId;
    }

    public void setLineId(String lineId) {
        this.lineId = lineId;
    }

    public String getModleName() {
        return modleName;
    }

    public void setModleName(String modleName) {
        this.modleName = modleName;
    }
}
