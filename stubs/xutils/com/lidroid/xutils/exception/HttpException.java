// Stands in for xUtils 2, which no reachable registry serves.
package com.lidroid.xutils.exception;

/** A failed HTTP request: a network error, or an answer whose status is not 2xx. */
public class HttpException extends Exception {

    public HttpException(String message) {
        super(message);
    }

    public HttpException(String message, Throwable cause) {
        super(message, cause);
    }
}
