package com.weltato.data.parser;

/**
 * A failed request: the server's code (or "local"/"unknow" for failures on this side) and the
 * message to show.
 */
public class ParseException extends Exception {

    /**
     * Set once in the constructor. Callers compare it to tell server codes from failures on this
     * side.
     */
    public final String SERVER_ERROR_CODE;

    public ParseException(String code, String message) {
        super(message);
        SERVER_ERROR_CODE = code;
    }
}
