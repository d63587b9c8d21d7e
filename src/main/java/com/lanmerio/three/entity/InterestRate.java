/*
 * Holds one rate product as the server sends it. Every field, including the period and monthly
 * rate, is kept as a string and not parsed into a number here.
 */
package com.lanmerio.three.entity;

import java.io.Serializable;

/**
 * 利率产品: name, loan period text, monthly rate and repayment type as the server sends them.
 */
public class InterestRate implements Serializable {
    private String id;
    private String name;
    private String period;
    /**
     * Kept as text, so any arithmetic on the rate must parse it first and handle a null or
     * non-numeric value.
     */
    private String monthlyRate;
    private String repaymentType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getMonthlyRate() {
        return monthlyRate;
    }

    public void setMonthlyRate(String monthlyRate) {
        this.monthlyRate = monthlyRate;
    }

    public String getRepaymentType() {
        return repaymentType;
    }

    public void setRepaymentType(String repaymentType) {
        this.repaymentType = repaymentType;
    }
}
