/*
 * Holds a stream together with the part name and content type to send it under, plus an autoClose
 * flag; create fills all four public fields in one call.
 */
package app.http.request;

import java.io.InputStream;

/**
 * A stream to upload. name and contentType are sent with its form part.
 */
public class StreamEntry {

    public InputStream stream;

    public String name;
    public String contentType;
    public boolean autoClose;

    public static StreamEntry create(InputStream stream, String name, String contentType, boolean autoClose) {
        StreamEntry entry = new StreamEntry();
        entry.stream = stream;
        entry.name = name;
        entry.contentType = contentType;
        entry.autoClose = autoClose;
        return entry;
    }
}
