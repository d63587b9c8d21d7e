/*
 * Turns a response JSON object into a result, or throws ParseException.
 */
package com.weltato.data.parser;

import org.json.JSONObject;

public interface IParser {
    Object parse(JSONObject jsonObject) throws ParseException;
}
