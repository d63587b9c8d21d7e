/*
 * Parses responses whose "code" field reads "200"; optString turns a numeric 200 into that text.
 * Other codes, or a missing code read as empty, throw ParseException carrying code and "msg".
 * Subclass JSONException becomes the generic parse message.
 */
package com.weltato.data.parser;

import com.weltato.data.http.DataConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析服务端返回数据的父类
 */

public abstract class BaseParser implements IParser {
    public final static String SUCCESS_CODE = "200";
    @Override
    public Object parse(JSONObject jsonObject) throws ParseException {
        String code=jsonObject.optString("code");
        String msg=jsonObject.optString("msg");
        if (!SUCCESS_CODE.equals(code)) {
            throw new ParseException(code,msg);
        } else {
            try {
                return  parseIType(jsonObject);
            } catch (JSONException e) {
                throw new ParseException(code , DataConfig.HTTP_PARSE_ERROR_MESSAGE);
            }
        }
    }

    public abstract Object parseIType(JSONObject jsonObject) throws JSONException;
}
