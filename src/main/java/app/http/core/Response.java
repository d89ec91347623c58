package app.http.core;

import java.util.Map;

public class Response<T> {

    /** The resource body. */
    public T data;

    /** The network round trip in milliseconds. */
    public long networkTimeMs;

    /** The response code. */
    public int code;

    public String message;

    /** True when the server answered that the cached copy is still current. */
    public boolean notModified;

    /** The response headers. */
    public Map<String, String> headers;

    public Response(int code, T data, Map<String, String> headers,
                    boolean notModified, long networkTimeMs, String message) {
        this.code = code;
        this.data = data;
        this.headers = headers;
        this.notModified = notModified;
        this.networkTimeMs = networkTimeMs;
        this.message = message;
    }
}
