// Stands in for xUtils 2, which no reachable registry serves.
package com.lidroid.xutils.exception;

/** A failed HTTP request: a network error, or an answer whose status is not 2xx. */
public class HttpException extends Exception {
    private final int exceptionCode;

    public HttpException(String message) {
        this(0, message, null);
    }

    public HttpException(String message, Throwable cause) {
        this(0, message, cause);
    }

    public HttpException(int exceptionCode, String message) {
        this(exceptionCode, message, null);
    }

    private HttpException(int exceptionCode, String message, Throwable cause) {
        super(message, cause);
        this.exceptionCode = exceptionCode;
    }

    /** The HTTP status code, or 0 when no answer was received. */
    public int getExceptionCode() {
        return exceptionCode;
    }
}
