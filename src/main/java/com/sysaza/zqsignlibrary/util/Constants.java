/*
 * Shared keys and codes for the signing flow. The string constants are key names, while the
 * SIGN_TYPE key takes 1 for hand signing or 2 for an electronic seal, and AUTHENTICATE_TYPE takes
 * 1 for no authentication or 2 for SMS verification.
 */
package com.sysaza.zqsignlibrary.util;

public class Constants {
    public static final String SIGN_USER_CODE = "user_code";//用来区分的code
    public static final String SIGN_ZQID = "zqid";
    public static final String PRIVATEKEY = "privatekey";
    public static final String SIGN_CONTRACT_INFO_PHONE = "contractPhoneNum";//少单手机号
    public static final String SIGN_NO = "no";
    public static final String SIGN_TYPE = "signType";//签字类型
    public static final int SIGN_TYPE_HAND = 1;//手签
    public static final int SIGN_TYPE_SIGNATURE = 2;//电子签章
    //用于区分认证方式的key
    public static final String AUTHENTICATE_TYPE = "authenticateType";
    //认证方式:无认证
    public static final int AUTHENTICATE_TYPE_WITHOUT = 1;
    //认证方式:短信验证
    public static final int AUTHENTICATE_TYPE_SMS = 2;

}
