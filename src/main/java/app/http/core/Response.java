package app.http.core;

import java.util.Map;

public class Response<T> {

    /** The resource body. */
    public T data;

    /**
     * Server time in milliseconds, taken from the constructor's serverMillis.
     */
    public long timestamp;

    /** The response code. */
    public int code;

    public String message;

    /**
     * Filled from the same network flag that the error path passes to callbacks as dataChanged.
     */
    public boolean cached;

    /** The response headers. */
    public Map<String, String> headers;

    public Response(int code, T data, Map<String, String> headers,
                    boolean cached, long serverMillis, String message) {
        this.code = code;
        this.data = data;
        this.headers = headers;
        this.cached = cached;
        this.timestamp = serverMillis;
        this.message = message;
    }
}
