/*
 * Builds a multipart/form-data body in memory. Each add call appends one boundary-delimited part
 * to parts, and getBytes returns those parts followed by the closing boundary. Parts keep the
 * order they were added in. The random boundary is fixed for the entity's lifetime, so it always
 * matches the content type set in the constructor.
 */
package app.http.request;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * A multipart/form-data body; its boundary stands in its content type.
 */
public class MultipartEntity extends BytesEntity {

    private final String boundary = UUID.randomUUID().toString();
    private final ByteArrayOutputStream parts = new ByteArrayOutputStream();
    /**
     * Starts false, so unlike other BytesEntity subclasses this entity reports itself as not
     * repeatable until setRepeatable(true) is called.
     */
    private boolean repeatable;

    public MultipartEntity() {
        setContentType("multipart/form-data; boundary=" + boundary);
    }

    public void setRepeatable(boolean repeatable) {
        this.repeatable = repeatable;
    }

    /**
     * Writes the opening boundary line, the Content-Disposition line, an optional Content-Type
     * line and the blank line that ends the part headers; filename and Content-Type are left out
     * when null.
     */
    private void addHeader(String key, String fileName, String contentType) throws IOException {
        String disposition = "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + key + "\""
                + (fileName == null ? "" : "; filename=\"" + fileName + "\"") + "\r\n"
                + (contentType == null ? "" : "Content-Type: " + contentType + "\r\n") + "\r\n";
        parts.write(disposition.getBytes(StandardCharsets.UTF_8));
    }

    public void addPart(String key, String value, String charset) throws IOException {
        addHeader(key, null, "text/plain; charset=" + charset);
        parts.write(value.getBytes(charset));
        parts.write("\r\n".getBytes(StandardCharsets.UTF_8));
    }

    public void addStream(String key, String fileName, InputStream stream, String contentType) throws IOException {
        addHeader(key, fileName, contentType == null ? "application/octet-stream" : contentType);
        byte[] buffer = new byte[8192];
        // Copies in 8192-byte chunks until read returns -1; the stream is not closed here and
        // stays the caller's to close.
        for (int read; (read = stream.read(buffer)) != -1; ) {
            parts.write(buffer, 0, read);
        }
        parts.write("\r\n".getBytes(StandardCharsets.UTF_8));
    }

    public void addFile(String key, File file, String fileName, String contentType) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            addStream(key, fileName == null ? file.getName() : fileName, in, contentType);
        }
    }

    @Override
    public byte[] getBytes() {
        ByteArrayOutputStream all = new ByteArrayOutputStream();
        all.write(parts.toByteArray(), 0, parts.size());
        // The closing delimiter is added on every call and never stored in parts, so more parts
        // can still be appended later; with no parts the body is only this 42-byte line (2 +
        // 36-character UUID + 4).
        byte[] end = ("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8);
        all.write(end, 0, end.length);
        return all.toByteArray();
    }

    @Override
    public boolean isRepeatable() {
        return repeatable;
    }
}
