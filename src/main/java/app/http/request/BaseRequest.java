package app.http.request;

import android.content.Context;
import android.text.TextUtils;

import app.net.http.BodyParser;
import app.net.http.HttpClient;
import app.net.http.HttpClients;
import app.http.core.Response;
import app.http.core.ResponseCallback;
import app.http.core.ResultCode;

import h.a.a.i_2;
import h.a.a.l_2;
import h.a.a.n;
import h.a.a.r;
import h.a.a.u;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Fluent base for requests. R is the concrete subclass, so setters chain without casts. Subclasses
 * supply the URL and body.
 */
public abstract class BaseRequest<R extends BaseRequest> {
    protected Worker call;
    protected HttpClient httpClient;

    protected int method;
    protected String url;
    protected String charset = "UTF-8";

    protected final Map<String, String> headers = new HashMap<>();
    protected final Map<String, String> params = new HashMap<>();

    protected abstract byte[] getBody();
    protected abstract String getUrl();

    protected String contentType = "application/json";

    protected Object requestBody;

    protected h.a.a.b.a cachePolicy;

    protected String cacheKey;

    protected String tag;

    protected boolean shouldCache = false;

    protected int cacheMode;

    protected r retryPolicy = new h.a.a.d();

    protected l_2.b priority = l_2.b.NORMAL;

    public BaseRequest(Context context, int method) {
        this.method = method;
        // Timeout setters act on this client's builder, not on the request itself.
        httpClient = HttpClients.get(context, "webapi");
    }

    /**
     * With the defaults this gives "application/json; charset=UTF-8".
     */
    protected String buildContentType() {
        return new StringBuilder(contentType).append("; " + "charset=").append(charset).toString();
    }

    /**
     * Zero or negative values are ignored, and the current timeout stays.
     */
    public R setConnectTimeout(long timout) {
        if (timout > 0) {
            httpClient.clientBuilder.E(timout, TimeUnit.MILLISECONDS);
        }
        return (R) this;
    }

    /**
     * A null or empty type keeps the previous one.
     */
    public final R setContentType(String contentType) {
        if (!TextUtils.isEmpty(contentType)) {
            this.contentType = contentType;
        }
        return (R) this;
    }

    /**
     * Set read timeout.
     * @param timout millis
     */
    public R setReadTimeout(long timout) {
        if (timout > 0) {
            httpClient.clientBuilder.J(timout, TimeUnit.MILLISECONDS);
        }
        return (R) this;
    }

    /**
     * Null keeps the current policy.
     */
    public R setRetryPolicy(r retryPolicy) {
        if (retryPolicy != null) {
            this.retryPolicy = retryPolicy;
        }
        return (R) this;
    }

    public R setUserAgent(String ua) {
        if (!TextUtils.isEmpty(ua)) {
            this.headers.put("User-Agent", ua);
        }
        return (R) this;
    }

    /**
     * Set write timeout.
     * @param timout millis
     */
    public R setWriteTimeout(long timout) {
        if (timout > 0) {
            httpClient.clientBuilder.L(timout, TimeUnit.MILLISECONDS);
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
     * Unlike addParam, null names or values are stored as given. A repeated name replaces the
     * earlier value.
     */
    public R addHeader(String name, String value) {
        this.headers.put(name, value);
        return (R) this;
    }

    public R addHeaders(Map<String, String> headers) {
        if (headers != null) {
            for (String key : headers.keySet()) {
                this.headers.put(key, headers.get(key));
            }
        }
        return (R) this;
    }

    /**
     * Pairs with a null name or value are dropped. A repeated name keeps the last value.
     */
    public R addParam(String parameterName, String parameterValue) {
        if (parameterName != null && parameterValue != null) {
            this.params.put(parameterName, parameterValue);
        }
        return (R) this;
    }

    /**
     * Builds one Worker and queues it. The callback must not be null.
     */
    public <DATA> void execute(final Class<DATA> clazz, final ResponseCallback<DATA> callback) {
        if (callback == null) {
            throw new NullPointerException("callback should not be null");
        }
        n.b listener = new n.b<Response>() {
            @Override
            public void a(final Response response) {
                onResponse(response);
            }

            public void onResponse(Response<DATA> response) {
                DATA data = response.data;
                // A ResultCode body is a success only when its error code equals its status code.
                // Any other body type always counts as success.
                if (data instanceof ResultCode) {
                    ResultCode errorEntity = (ResultCode) data;
                    if (errorEntity.getErrorCode() == errorEntity.getStatusCode()) {
                        callback.onSuccess(response.code, data, response.headers, response.cached, response.timestamp, response.message);
                    } else {
                        callback.onFailure(response.code, data, response.headers, response.cached, response.timestamp, response.message);
                    }
                } else {
                    callback.onSuccess(response.code, data, response.headers, response.cached, response.timestamp, response.message);
                }
                callback.onStart(BaseRequest.this);
            }
        };

        n.a errorListener = new n.a() {

            // Without a network response, the status is -1, headers are null, the flag is false,
            // time is 0, and the message comes from the exception.
            public void b(final u error) {
                i_2 networkResponse = error.a;
                String errorMsg = null;
                if (networkResponse == null) {
                    errorMsg = error.getMessage();
                } else {
                    errorMsg = decodeBody(networkResponse, charset);
                }
                int statusCode = networkResponse == null ? -1 : networkResponse.a;
                // The error text is not parsed here. parseBody supplies a marked placeholder
                // instance so onFailure still receives a body.
                DATA errorResult = parseBody(clazz, errorMsg);
                Map<String, String> headers = networkResponse == null ? null : networkResponse.c;
                boolean dataChanged = networkResponse == null ? false : networkResponse.d;
                long serverMillis = networkResponse == null ? 0 : networkResponse.e;
                // onError runs before onFailure on every error.
                callback.onError(error);
                callback.onFailure(statusCode, errorResult, headers, dataChanged, serverMillis, errorMsg);
                callback.onStart(BaseRequest.this);
                error.printStackTrace();
            }
        };

        // The URL is fixed here. For ParamsRequest, params added after execute never reach the
        // query string.
        call = new Worker<DATA>(method, getUrl(), clazz, listener, errorListener);
        call.b0(requestBody);
        call.Y(retryPolicy);
        call.Z(cacheMode);
        call.a0(shouldCache);
        call.V(cachePolicy);
        call.X(httpClient.requestQueue);
        call.W(tag);
        call.b(cacheKey);
        // Runs before the request is queued. onStart runs only after a result has been delivered.
        callback.onFinish(this);

        // Queued last, after every setting has been applied to the Worker.
        httpClient.requestQueue.a(call);
    }

    /**
     * Adapts this request to the queue. Params, headers, body and content type are read from the
     * outer request whenever the queue asks.
     */
    private class Worker<T> extends l_2<Response<T>> {

        private n.b<Response<T>> listener;
        private Class<T> responseType;

        public Worker(int method, String url, Class<T> responseType
                , n.b<Response<T>> listener, final n.a errorListener) {
            super(method, url, errorListener);
            this.listener = listener;
            this.responseType = responseType;
        }

        @Override
        protected n<Response<T>> U(i_2 response) {
            return n.c(parseResponse(response), h.a.a.w.d.a(response));
        }

        @Override protected Map<String, String> E() throws h.a.a.a {
            return BaseRequest.this.params;
        }

        @Override
        public Map<String, String> B() throws h.a.a.a {
            return BaseRequest.this.headers;
        }

        @Override public byte[] x() throws h.a.a.a {
            return BaseRequest.this.getBody();
        }

        @Override public String y() {
            return BaseRequest.this.buildContentType();
        }

        @Override protected void t(Response<T> response) {
            if (listener != null) {
                listener.a(response);
            }
        }

        @Override public String D() {
            return super.D();
        }

        @Override public String O() {
            return super.O();
        }

        @Override public l_2.b K() {
            return priority;
        }

        @Override protected String F() {
            return charset;
        }

        /**
         * String and byte[] bodies are passed through as-is. Other types go through BodyParser,
         * then the parseBody fallback.
         */
        protected Response<T> parseResponse(i_2 response) {
            Response<T> respnose2;
            if (responseType == String.class) {
                String body = decodeBody(response, F());
                respnose2 = new Response<>(
                        response.a,
                        (T) body,
                        response.c,
                        response.d,
                        response.e,
                        "");
            } else if (responseType == byte[].class) {
                byte[] rawData = response.b;
                respnose2 = new Response<>(
                        response.a,
                        (T) rawData,
                        response.c,
                        response.d,
                        response.e,
                        "");
            } else {
                String body = decodeBody(response, F());
                T t = BodyParser.parse(body, responseType);
                // The fallback yields a placeholder or null. The raw body then becomes the message
                // only when it is still null.
                if (t == null) {
                    t = parseBody(responseType, body);
                }
                final int code = response.a;
                respnose2 = new Response<>(
                        code,
                        t,
                        response.c,
                        response.d,
                        response.e,
                        t != null ? "" : body);
            }
            return respnose2;
        }

        @Override
        public void q(u error) {
            super.q(error);
        }
    }

    /**
     * A null response or body gives "". If the charset lookup or decoding throws, the platform
     * default charset is used.
     */
    private String decodeBody(i_2 response, String charset) {
        String bodyText;
        if (response == null || response.b == null) {
            bodyText = "";
        } else {
            try {
                bodyText = new String(response.b, h.a.a.w.d.b(response.c, charset));
            } catch (Exception e) {
                bodyText = new String(response.b);
            }
        }
        return bodyText;
    }

    /**
     * String returns the text itself. byte[] returns the text's bytes in the platform charset.
     * Empty text for byte[] falls to instantiation, which yields null.
     */
    private static <T> T parseBody(final Class<T> clazz, final String text) {
        Object data = null;
        if (clazz == String.class) {
            data = text;
        } else if (clazz == byte[].class && !TextUtils.isEmpty(text)) {
            data = text.getBytes();
        } else {
            try {
                // Needs an accessible no-arg constructor; otherwise the exception is printed and
                // null is returned.
                data = clazz.newInstance();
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
