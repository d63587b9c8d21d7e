package com.lanmerio.three.entity;

import java.io.Serializable;

/**
 * Bank of the card read from a payment task.
 */
public class BankCardMsg implements Serializable {
    /**
     * Stays null until setBank runs.
     */
    private String bank;

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }
}
