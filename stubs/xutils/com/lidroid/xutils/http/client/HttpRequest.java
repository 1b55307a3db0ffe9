// Stands in for xUtils 2, which no reachable registry serves.
package com.lidroid.xutils.http.client;

/** Holds the request methods that HttpUtils.send accepts. */
public final class HttpRequest {
    private HttpRequest() {
    }

    public enum HttpMethod {
        GET, POST
    }
}
