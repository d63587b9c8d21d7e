/*
 * Serializable record of a GPS installation: a needs-GPS flag, an id, a remark, five photo lists
 * and a list of audit records. The five photo setters each take a JSON array string and parse it
 * with fastjson's JSON.parseArray, while their getters return the list. The audit log list is the
 * exception: it is set and read as a list directly.
 */
package com.lanmerio.three.entity;

import com.alibaba.fastjson.JSON;
import com.weltato.data.entity.AuditRecord;

import java.io.Serializable;
import java.util.ArrayList;

public class GpsInstallMsg implements Serializable {
    /**
     * Stored as an int that reads 0 until set.
     */
    private int isInstallGps; // 是否需要安装GPS
    private String id;
    private ArrayList<String> gpsAndNameplatePhoto = new ArrayList<>();
    private ArrayList<String> gpsPhoto = new ArrayList<>();
    private ArrayList<String> gpsAndCarVinPhoto = new ArrayList<>();
    private ArrayList<String> gpsInstallPhoto = new ArrayList<>();
    private String remark;
    /**
     * remarkPhoto parses like the other photo lists, while remark beside it is a plain string.
     */
    private ArrayList<String> remarkPhoto = new ArrayList<>();
    /**
     * Unlike the photo lists, logs is not parsed from JSON; setLogs stores the list it is given,
     * null included.
     */
    private ArrayList<AuditRecord> logs = new ArrayList<>();

    public ArrayList<String> getGpsAndNameplatePhoto() {
        return gpsAndNameplatePhoto;
    }

    public void setGpsAndNameplatePhoto(String gpsAndNameplatePhoto) {
        // For example, ["g.jpg","h.jpg"] yields a two-element list, and non-array text makes
        // parseArray throw. The cast assumes an ArrayList comes back.
        this.gpsAndNameplatePhoto = (ArrayList<String>) JSON.parseArray(gpsAndNameplatePhoto, String.class);
    }

    public ArrayList<String> getGpsPhoto() {
        return gpsPhoto;
    }

    public void setGpsPhoto(String gpsPhoto) {
        this.gpsPhoto = (ArrayList<String>) JSON.parseArray(gpsPhoto, String.class);
    }

    public ArrayList<String> getGpsAndCarVinPhoto() {
        return gpsAndCarVinPhoto;
    }

    public void setGpsAndCarVinPhoto(String gpsAndCarVinPhoto) {
        this.gpsAndCarVinPhoto = (ArrayList<String>) JSON.parseArray(gpsAndCarVinPhoto, String.class);
    }

    public ArrayList<String> getGpsInstallPhoto() {
        return gpsInstallPhoto;
    }

    public void setGpsInstallPhoto(String gpsInstallPhoto) {
        this.gpsInstallPhoto = (ArrayList<String>) JSON.parseArray(gpsInstallPhoto, String.class);
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public ArrayList<String> getRemarkPhoto() {
        return remarkPhoto;
    }

    public void setRemarkPhoto(String remarkPhoto) {
        this.remarkPhoto = (ArrayList<String>) JSON.parseArray(remarkPhoto, String.class);
    }

    public int getIsInstallGps() {
        return isInstallGps;
    }

    public void setIsInstallGps(int isInstallGps) {
        this.isInstallGps = isInstallGps;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public ArrayList<AuditRecord> getLogs() {
        return logs;
    }

    public void setLogs(ArrayList<AuditRecord> logs) {
        this.logs = logs;
    }
}
