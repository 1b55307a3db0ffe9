// Stands in for xUtils 2, which no reachable registry serves.
package com.lidroid.xutils.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/** Form fields of a request, kept in the order they were added. */
public class RequestParams {
    private final List<String[]> bodyParams = new ArrayList<String[]>();

    /** A null value is sent as an empty string. */
    public void addBodyParameter(String name, String value) {
        bodyParams.add(new String[] {name, value == null ? "" : value});
    }

    /** The fields as application/x-www-form-urlencoded text in UTF-8; empty when there are none. */
    public String toFormBody() {
        StringBuilder sb = new StringBuilder();
        try {
            for (String[] p : bodyParams) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(p[0], "UTF-8")).append('=').append(URLEncoder.encode(p[1], "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }
}
