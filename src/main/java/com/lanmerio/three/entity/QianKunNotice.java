/*
 * Holds one notice for the message list: id, title, optional link, send time and read flag, as a
 * serializable bean.
 */
package com.lanmerio.three.entity;

import java.io.Serializable;

/**
 * Notice message: sendTime in milliseconds, isRead 0/1 and an optional link to open.
 */
public class QianKunNotice implements Serializable {
    private String id;
    private String title;
    private String link;
    /**
     * A long because millisecond times exceed the int range; an int tops out near 2.1 billion,
     * about 25 days in milliseconds.
     */
    private long sendTime;
    private int isRead;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }
}
