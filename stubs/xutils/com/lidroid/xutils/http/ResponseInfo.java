// Stands in for xUtils 2, which no reachable registry serves.
package com.lidroid.xutils.http;

/** The outcome of a successful request: the body text, or the downloaded file. */
public class ResponseInfo<T> {
    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
