/*
 * Plain holder for the contract-signing reply, filled from the server's JSON through its setters
 * and read back through its getters.
 */
package com.sysaza.zqsignlibrary.entity;

/**
 * Response of the contract-signing call: code "0" is success.
 */
public class SubmitContractEntity {

    /**
     * Kept as text, so callers compare it with the string "0".
     */
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
