package com.lanmerio.three.entity;

import java.io.Serializable;

/**
 * One line of the customer's car check: titleId identifies the line, value is its text (or a JSON
 * list of photos) and result is 1 when the customer ticked it, 0 when not.
 */
public class CustomerCheckCArMsg implements Serializable {
    private int titleId;
    private String title;
    private String value;
    /**
     * Unset, result is 0, the not-ticked state.
     */
    private int result;

    /**
     * Java drops the implicit no-arg constructor once another is declared, so this one keeps plain
     * construction available.
     */
    public CustomerCheckCArMsg() {
    }

    public CustomerCheckCArMsg(int titleId, String title, String value, int result) {
        this.titleId = titleId;
        this.title = title;
        this.value = value;
        this.result = result;
    }

    public int getTitleId() {
        return titleId;
    }

    public void setTitleId(int titleId) {
        this.titleId = titleId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
