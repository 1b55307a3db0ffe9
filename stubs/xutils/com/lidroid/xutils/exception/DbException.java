// Stands in for xUtils 2, which no reachable registry serves.
package com.lidroid.xutils.exception;

/** A failed database operation. */
public class DbException extends Exception {
    public DbException(String message) {
        super(message);
    }

    public DbException(String message, Throwable cause) {
        super(message, cause);
    }
}
