/*
 * Three int counts, beforeToday, today and afterToday, with plain getters and setters. Each reads
 * 0 until set.
 */
package com.weltato.data.entity;

public class FollowCount {
    /**
     * beforeToday : 0
     * afterToday : 1
     * today : 1
     */

    private int beforeToday;
    /**
     * The setters take any int, and no check ties the three counts together or rejects negatives.
     */
    private int afterToday;
    private int today;

    public int getBeforeToday() {
        return beforeToday;
    }

    public void setBeforeToday(int beforeToday) {
        this.beforeToday = beforeToday;
    }

    public int getAfterToday() {
        return afterToday;
    }

    public void setAfterToday(int afterToday) {
        this.afterToday = afterToday;
    }

    public int getToday() {
        return today;
    }

    public void setToday(int today) {
        this.today = today;
    }
}
