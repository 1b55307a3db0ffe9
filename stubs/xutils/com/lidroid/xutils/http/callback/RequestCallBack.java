// Stands in for xUtils 2, which no reachable registry serves.
package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

/** Receives the outcome of a request. Every method is called on the main thread. */
public abstract class RequestCallBack<T> {
    public void onStart() {
    }

    /** total is -1 when the length is unknown. */
    public void onLoading(long total, long current, boolean isUploading) {
    }

    public abstract void onSuccess(ResponseInfo<T> responseInfo);

    public abstract void onFailure(HttpException error, String msg);
}
