/*
 * Turns any Throwable into a response error result after logging it. SSL failures give code 901,
 * every other failure gives code 900, and a missing message becomes an empty string.
 */
package com.bp.mobile.bpme.mbasslibrary.model;

import javax.net.ssl.SSLException;

import o.Function;
import o.Logger;

/**
 * Maps a throwable to an SSL or HTTP error result.
 */
public final class ErrorToResultFunction implements Function {

    public static final ErrorToResultFunction INSTANCE = new ErrorToResultFunction();

    private ErrorToResultFunction() {
    }

    @Override
    public final Object apply(Object obj) {
        Throwable it = (Throwable) obj;
        Logger.log(it, "");
        // This checks javax.net.ssl.SSLException, the imported type, not
        // ResponseError.SSLException, which is the result type built below.
        if (it instanceof SSLException) {
            String message = it.getMessage();
            if (message == null) {
                message = "";
            }
            return new ResponseError.SSLException(901, message, null, 4, null);
        } else {
            String message2 = it.getMessage();
            if (message2 == null) {
                message2 = "";
            }
            return new ResponseError.HttpError(900, message2, null, 4, null);
        }
    }
}
