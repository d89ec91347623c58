/*
 * Receives the outcome of BaseRequest.execute: onStart before queuing, then onSuccess or
 * onFailure, with onError first on transport errors, and onFinish last.
 */
package app.http.core;

import app.http.request.BaseRequest;

import java.util.Map;

public abstract class ResponseCallback<T> {

    public abstract void onSuccess(int statusCode, T result, Map<String, String> headers,
                                   boolean notModified, long networkTimeMs, String errorMsg);

    public abstract void onFailure(int statusCode, T errorResult, Map<String, String> headers,
                                   boolean notModified, long networkTimeMs, String errorMsg);

    /**
     * Optional hooks; they do nothing unless overridden.
     */
    public void onError(Exception e) {}

    public void onStart(BaseRequest request) {}

    public void onFinish(BaseRequest request) {}

}
