/*
 * Holds one task of an order for the task list. It carries ids and names for display, the link
 * fields that decide what opening the task does, and int codes for origin and status.
 */
package com.lanmerio.three.entity;

import java.io.Serializable;

/**
 * Task of an order in the task list. urlDetail is an H5 link, or "isSign" with the signing link in urlDetailStr.
 */
public class TaskItem implements Serializable {
    private String taskId;
    private String taskName;
    private String userName;
    /**
     * Compare against the literal "isSign" with equals rather than ==, since the value comes from
     * parsed data; when it matches, the link to open is urlDetailStr instead.
     */
    private String urlDetail;
    private String urlDetailStr;
    /**
     * Both codes default to 0 when they are never set.
     */
    private int fromType;
    private int status;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUrlDetail() {
        return urlDetail;
    }

    public void setUrlDetail(String urlDetail) {
        this.urlDetail = urlDetail;
    }

    public String getUrlDetailStr() {
        return urlDetailStr;
    }

    public void setUrlDetailStr(String urlDetailStr) {
        this.urlDetailStr = urlDetailStr;
    }

    public int getFromType() {
        return fromType;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
