/*
 * Supplies an HTTP entity whose length, content stream and written body all come from a fresh call
 * to getBytes, so a subclass only has to build its bytes.
 */
package app.http.request;

import org.apache.http.entity.AbstractHttpEntity;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * An entity whose content is made as bytes whenever it is read.
 */
abstract class BytesEntity extends AbstractHttpEntity implements ByteSource {

    /**
     * Repeatable because every read rebuilds the bytes instead of draining a one-shot stream.
     */
    @Override
    public boolean isRepeatable() {
        return true;
    }

    @Override
    public long getContentLength() {
        return getBytes().length;
    }

    @Override
    public InputStream getContent() {
        return new ByteArrayInputStream(getBytes());
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        out.write(getBytes());
    }

    @Override
    public boolean isStreaming() {
        return false;
    }
}
