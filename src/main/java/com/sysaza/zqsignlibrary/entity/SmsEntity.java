package com.sysaza.zqsignlibrary.entity;

/**
 * Response of the send-SMS-code call: code "0" is success, sms_id identifies the code sent.
 * Field names match the server's JSON keys.
 */
public class SmsEntity {

    /**
     * Kept as text, so success is compared with the string "0", not the number 0.
     */
    private String code;
    private String msg;
    /**
     * Stays null when the response carries no sms_id key.
     */
    private String sms_id;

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

    public String getSms_id() {
        return sms_id;
    }

    public void setSms_id(String sms_id) {
        this.sms_id = sms_id;
    }
}
