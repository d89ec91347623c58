/*
 * Fluent builder that turns a configured URL, headers, parameters and timeouts into a Volley
 * request and routes its outcome to a ResponseCallback. Setters store values in fields or in the
 * client builder and return the concrete subtype, while subclasses supply the URL and the body.
 * execute wraps everything in an inner Worker and adds it to the client's request queue. Worker
 * turns each network reply into a core Response whose data is a String, raw bytes or a parsed
 * object. Delivered responses and errors both end in onFinish, after onSuccess or onFailure.
 */
package app.http.request;

import android.content.Context;
import android.text.TextUtils;

import app.net.http.BodyParser;
import app.net.http.HttpClient;
import app.net.http.HttpClients;
import app.http.core.Response;
import app.http.core.ResponseCallback;
import app.http.core.ResultCode;

import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * R is the concrete subclass, so setters can return it through an unchecked cast; GetRequest, for
 * example, binds R to itself.
 */
public abstract class BaseRequest<R extends BaseRequest> {
    protected Worker call;
    protected HttpClient httpClient;

    protected int method;
    protected String url;
    protected String charset = "UTF-8";

    /**
     * Live maps: Worker reads them when Volley asks for headers and params, so they are not copied
     * at execute.
     */
    protected final Map<String, String> headers = new HashMap<>();
    protected final Map<String, String> params = new HashMap<>();

    protected abstract byte[] getBody();
    protected abstract String getUrl();

    protected String contentType = "application/json";

    protected Cache.Entry cacheEntry;

    protected String tag;

    protected boolean shouldCache = false;

    protected RetryPolicy retryPolicy = new DefaultRetryPolicy();

    protected Request.Priority priority = Request.Priority.NORMAL;

    /**
     * The client comes from HttpClients under the "webapi" key; the timeout setters use its
     * builder and execute uses its request queue.
     */
    public BaseRequest(Context context, int method) {
        this.method = method;
        httpClient = HttpClients.get(context, "webapi");
    }

    /**
     * With the defaults this gives "application/json; charset=UTF-8".
     */
    protected String buildContentType() {
        return new StringBuilder(contentType).append("; charset=").append(charset).toString();
    }

    public R setConnectTimeout(long timeout) {
        // Zero or negative timeouts are ignored, leaving the builder's current value.
        if (timeout > 0) {
            httpClient.clientBuilder.connectTimeout(timeout, TimeUnit.MILLISECONDS);
        }
        return (R) this;
    }

    public final R setContentType(String contentType) {
        // Null or empty keeps the previous type, initially application/json.
        if (!TextUtils.isEmpty(contentType)) {
            this.contentType = contentType;
        }
        return (R) this;
    }

    /**
     * Set read timeout.
     * @param timeout millis
     */
    public R setReadTimeout(long timeout) {
        if (timeout > 0) {
            httpClient.clientBuilder.readTimeout(timeout, TimeUnit.MILLISECONDS);
        }
        return (R) this;
    }

    public R setRetryPolicy(RetryPolicy retryPolicy) {
        // A null policy keeps the current one, initially a DefaultRetryPolicy.
        if (retryPolicy != null) {
            this.retryPolicy = retryPolicy;
        }
        return (R) this;
    }

    public R setUserAgent(String ua) {
        // Replaces any User-Agent set earlier, including one set through addHeader; an empty value
        // is ignored.
        if (!TextUtils.isEmpty(ua)) {
            this.headers.put("User-Agent", ua);
        }
        return (R) this;
    }

    /**
     * Set write timeout.
     * @param timeout millis
     */
    public R setWriteTimeout(long timeout) {
        if (timeout > 0) {
            httpClient.clientBuilder.writeTimeout(timeout, TimeUnit.MILLISECONDS);
        }
        return (R) this;
    }

    /**
     * Set request url.
     * @param url
     */
    public R setUrl(String url) {
        this.url = url;
        return (R) this;
    }

    /**
     * Unlike addParam there is no null check; a repeated name replaces the earlier value.
     */
    public R addHeader(String name, String value) {
        this.headers.put(name, value);
        return (R) this;
    }

    /**
     * Entries are copied in and existing names take the new value; a null map is ignored.
     */
    public R addHeaders(Map<String, String> headers) {
        if (headers != null) {
            for (String key : headers.keySet()) {
                this.headers.put(key, headers.get(key));
            }
        }
        return (R) this;
    }

    /**
     * A pair with a null name or value is dropped silently; a repeated name replaces the earlier
     * value.
     */
    public R addParam(String parameterName, String parameterValue) {
        if (parameterName != null && parameterValue != null) {
            this.params.put(parameterName, parameterValue);
        }
        return (R) this;
    }

    public <DATA> void execute(final Class<DATA> clazz, final ResponseCallback<DATA> callback) {
        // Checked first, so nothing is queued and onStart never runs without a callback.
        if (callback == null) {
            throw new NullPointerException("callback should not be null");
        }
        // Receives the Response that Worker.parseResponse built and maps it onto the callback.
        com.android.volley.Response.Listener listener = new com.android.volley.Response.Listener<Response>() {
            @Override
            public void onResponse(final Response response) {
                handleResponse(response);
            }

            public void handleResponse(Response<DATA> response) {
                DATA data = response.data;
                // A body that extends ResultCode decides success itself: with status code 0, error
                // code 0 goes to onSuccess and error code 5 goes to onFailure. Every other type,
                // including String and byte[], counts as a success.
                if (data instanceof ResultCode) {
                    ResultCode errorEntity = (ResultCode) data;
                    if (errorEntity.getErrorCode() == errorEntity.getStatusCode()) {
                        callback.onSuccess(response.code, data, response.headers, response.notModified, response.networkTimeMs, response.message);
                    } else {
                        callback.onFailure(response.code, data, response.headers, response.notModified, response.networkTimeMs, response.message);
                    }
                } else {
                    callback.onSuccess(response.code, data, response.headers, response.notModified, response.networkTimeMs, response.message);
                }
                // Reached after either branch, so onFinish follows exactly one of onSuccess or
                // onFailure.
                callback.onFinish(BaseRequest.this);
            }
        };

        com.android.volley.Response.ErrorListener errorListener = new com.android.volley.Response.ErrorListener() {

            public void onErrorResponse(final VolleyError error) {
                NetworkResponse networkResponse = error.networkResponse;
                String errorMsg = null;
                // Without a network response the text is the exception message, the status becomes
                // -1, the headers null and the time 0.
                if (networkResponse == null) {
                    errorMsg = error.getMessage();
                } else {
                    // Otherwise the error body is decoded with the response's charset, falling
                    // back to the configured one.
                    errorMsg = decodeBody(networkResponse, charset);
                }
                int statusCode = networkResponse == null ? -1 : networkResponse.statusCode;
                // Turns the text into the requested type: a String stays as it is, and a
                // ResultCode subtype gets error code Integer.MIN_VALUE with the raw text attached.
                DATA errorResult = parseBody(clazz, errorMsg);
                Map<String, String> headers = networkResponse == null ? null : networkResponse.headers;
                boolean notModified = networkResponse == null ? false : networkResponse.notModified;
                long networkTimeMs = networkResponse == null ? 0 : networkResponse.networkTimeMs;
                // The order is onError, then onFailure with the decoded text as its message, then
                // onFinish.
                callback.onError(error);
                callback.onFailure(statusCode, errorResult, headers, notModified, networkTimeMs, errorMsg);
                callback.onFinish(BaseRequest.this);
                error.printStackTrace();
            }
        };

        // getUrl is evaluated here, so for ParamsRequest a parameter added after execute never
        // reaches the query string.
        call = new Worker<DATA>(method, getUrl(), clazz, listener, errorListener);
        call.setRetryPolicy(retryPolicy);
        call.setShouldCache(shouldCache);
        call.setCacheEntry(cacheEntry);
        call.setRequestQueue(httpClient.requestQueue);
        call.setTag(tag);
        // Runs before the request is queued. onFinish runs only after a result has been delivered.
        callback.onStart(this);

        httpClient.requestQueue.add(call);
    }

    /**
     * Volley request whose result is the core Response; it reads headers, params, body, priority
     * and charset from the enclosing request when Volley asks for them.
     */
    private class Worker<T> extends Request<Response<T>> {

        private com.android.volley.Response.Listener<Response<T>> listener;
        private Class<T> responseType;

        public Worker(int method, String url, Class<T> responseType
                , com.android.volley.Response.Listener<Response<T>> listener, final com.android.volley.Response.ErrorListener errorListener) {
            super(method, url, errorListener);
            this.listener = listener;
            this.responseType = responseType;
        }

        @Override
        protected com.android.volley.Response<Response<T>> parseNetworkResponse(NetworkResponse response) {
            // Each parsed reply is handed to Volley as a success, with a cache entry derived from
            // the response headers.
            return com.android.volley.Response.success(parseResponse(response), HttpHeaderParser.parseCacheHeaders(response));
        }

        @Override protected Map<String, String> getParams() throws AuthFailureError {
            return BaseRequest.this.params;
        }

        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            return BaseRequest.this.headers;
        }

        @Override public byte[] getBody() throws AuthFailureError {
            return BaseRequest.this.getBody();
        }

        @Override public String getBodyContentType() {
            return BaseRequest.this.buildContentType();
        }

        @Override protected void deliverResponse(Response<T> response) {
            if (listener != null) {
                listener.onResponse(response);
            }
        }

        @Override public String getCacheKey() {
            return super.getCacheKey();
        }

        @Override public String getUrl() {
            return super.getUrl();
        }

        /**
         * Uses the enclosing priority field, which is NORMAL unless changed.
         */
        @Override public Request.Priority getPriority() {
            return priority;
        }

        /**
         * This charset also decodes response bodies in parseResponse when the headers name none.
         */
        @Override protected String getParamsEncoding() {
            return charset;
        }

        /**
         * Chooses by the requested type: String gets the decoded text, byte[] the untouched
         * response bytes, and anything else is parsed from the text. The message is empty unless
         * parsing yields no object, in which case it carries the raw body.
         */
        protected Response<T> parseResponse(NetworkResponse response) {
            Response<T> result;
            if (responseType == String.class) {
                String body = decodeBody(response, getParamsEncoding());
                result = new Response<>(
                        response.statusCode,
                        (T) body,
                        response.headers,
                        response.notModified,
                        response.networkTimeMs,
                        "");
            } else if (responseType == byte[].class) {
                byte[] rawData = response.data;
                result = new Response<>(
                        response.statusCode,
                        (T) rawData,
                        response.headers,
                        response.notModified,
                        response.networkTimeMs,
                        "");
            } else {
                String body = decodeBody(response, getParamsEncoding());
                // When BodyParser returns null, parseBody builds a default instance. t stays null
                // only if that also fails, for example for a class without an accessible
                // no-argument constructor.
                T t = BodyParser.parse(body, responseType);
                if (t == null) {
                    t = parseBody(responseType, body);
                }
                final int code = response.statusCode;
                result = new Response<>(
                        code,
                        t,
                        response.headers,
                        response.notModified,
                        response.networkTimeMs,
                        t != null ? "" : body);
            }
            return result;
        }

        @Override
        public void deliverError(VolleyError error) {
            super.deliverError(error);
        }
    }

    /**
     * A null response or null data yields an empty string. The charset comes from the Content-Type
     * header, or else the given default; if decoding throws, the platform default charset is used.
     */
    private String decodeBody(NetworkResponse response, String charset) {
        String bodyText;
        if (response == null || response.data == null) {
            bodyText = "";
        } else {
            try {
                bodyText = new String(response.data, HttpHeaderParser.parseCharset(response.headers, charset));
            } catch (Exception e) {
                bodyText = new String(response.data);
            }
        }
        return bodyText;
    }

    /**
     * A String type returns the text unchanged, and byte[] with non-empty text returns its bytes
     * in the platform charset. Other types, and byte[] with empty text, go through reflection; an
     * array class cannot be instantiated, so that last case returns null.
     */
    private static <T> T parseBody(final Class<T> clazz, final String text) {
        Object data = null;
        if (clazz == String.class) {
            data = text;
        } else if (clazz == byte[].class && !TextUtils.isEmpty(text)) {
            data = text.getBytes();
        } else {
            try {
                // Needs an accessible no-argument constructor; if instantiation fails, the stack
                // trace is printed and null is returned.
                data = clazz.newInstance();
                // With Integer.MIN_VALUE, handleResponse's comparison fails for any ordinary
                // status code, so the fallback object reaches onFailure with the raw text
                // attached.
                if (data instanceof ResultCode) {
                    ((ResultCode) data).setErrorCode(Integer.MIN_VALUE);
                    ((ResultCode) data).setRawBody(text);
                }
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return (T) data;
    }
}
