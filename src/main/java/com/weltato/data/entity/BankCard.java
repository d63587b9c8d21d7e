/*
 * Serializable bean holding a card number, a reserved mobile number and an int isHasMsg flag, each
 * with a plain getter and setter.
 */
package com.weltato.data.entity;

import java.io.Serializable;

public class BankCard implements Serializable {

    /**
     * isHasMsg is stored as an int, so its meaning rests on the values callers assign.
     */
    private int isHasMsg;
    /**
     * bankCardNum : 卡号
     * reservedMobile : 手机号
     */

    private String bankCardNum;
    private String reservedMobile;

    public int getIsHasMsg() {
        return isHasMsg;
    }

    public void setIsHasMsg(int isHasMsg) {
        this.isHasMsg = isHasMsg;
    }

    public String getBankCardNum() {
        return bankCardNum;
    }

    public void setBankCardNum(String bankCardNum) {
        this.bankCardNum = bankCardNum;
    }

    public String getReservedMobile() {
        return reservedMobile;
    }

    public void setReservedMobile(String reservedMobile) {
        this.reservedMobile = reservedMobile;
    }
}
