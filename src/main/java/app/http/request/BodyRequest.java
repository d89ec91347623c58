/*
 * Builds the request body from parameters, files and streams, and reports the matching content
 * type. With no files or streams the body is JSON when the content type is exactly
 * application/json, and URL-encoded form data otherwise; any file or stream makes it multipart.
 * getBody builds the entity on its first call, writes it to a byte array and keeps those bytes.
 * buildContentType reads the entity's own type once the entity exists.
 */
package app.http.request;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;

public class BodyRequest<R extends BaseRequest> extends BaseRequest<R> {

    /**
     * Keyed by form field name; if either map is non-empty, getBody builds a multipart body.
     */
    protected final Map<String, StreamEntry> streams = new HashMap<>();
    protected final Map<String, FileEntry> files = new HashMap<>();

    public BodyRequest(Context context, int method) {
        super(context, method);
    }

    /**
     * Parameters go into the body, so the URL is returned unchanged.
     */
    protected String getUrl() {
        return url;
    }

    private HttpEntity body;

    private byte[] bodyBytes;
    @Override
    protected byte[] getBody() {
        // Cached bytes take precedence, so parameters, files or streams added after the first call
        // are not sent.
        if (bodyBytes != null) return bodyBytes;
        if (body == null) {
            if (streams.isEmpty() && files.isEmpty()) {
                // The match is exact, so a type such as application/json with an extra parameter
                // selects form encoding.
                if ("application/json".equals(contentType)) {
                    try {
                        body = buildJsonEntity(null);
                    } catch (IOException e) {
                        // getBody declares no IOException, so the failure is rethrown unchecked.
                        throw new UncheckedIOException(e);
                    }
                } else {
                    body = createFormEntity();
                }
            } else {
                try {
                    // Passes false for repeatable, so the entity itself is not meant to be written
                    // twice.
                    body = buildMultipartEntity(false);
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
        }
        ByteArrayOutputStream bos = null;
        try {
            bos = new ByteArrayOutputStream();
            // The entity is written out once; a retry sends the same bytes again.
            body.writeTo(bos);
            bodyBytes = bos.toByteArray();
            return bodyBytes;
        } catch (IOException e) {
            // On a write failure bodyBytes stays null and null is returned; a later call writes
            // the same entity again.
            e.printStackTrace();
        } finally {
            try {
                if (bos != null) bos.close();
            } catch (IOException ioe) {
                ioe.printStackTrace();
            }
        }
        return null;
    }

    protected String buildContentType() {
        // Before getBody has built the entity, this falls back to the base type with charset.
        // Afterwards it uses the entity's header, for example a multipart type carrying its
        // boundary.
        if (body != null) {
            Header contentType = body.getContentType();
            if (contentType == null) {
                return super.buildContentType();
            } else {
                return contentType.getValue();
            }
        } else  {
            return super.buildContentType();
        }
    }

    private HttpEntity createFormEntity() {
        try {
            // Parameters a=1 and b="x y" encode to a=1&b=x+y, in the map's iteration order.
            return new UrlEncodedFormEntity(getParamPairs(), charset);
        } catch (UnsupportedEncodingException e) {
            throw new UncheckedIOException(e);
        }
    }

    private HttpEntity buildJsonEntity(String boundary) throws IOException {
        // This method is only called when files and streams are empty, so this is false and the
        // boundary is null here.
        boolean isMultipart = !files.isEmpty() || !streams.isEmpty();
        JsonEntity json = new JsonEntity(isMultipart, boundary);
        // add params
        for (Map.Entry<String, String> param : params.entrySet()) {
            json.put(param.getKey(), param.getValue());
        }
        // add files
        for (Map.Entry<String, FileEntry> file : files.entrySet()) {
            json.put(file.getKey(), file.getValue());
        }
        // add streams
        for (Map.Entry<String, StreamEntry> stream : streams.entrySet()) {
            StreamEntry streamItem = stream.getValue();
            // Entries without a stream are skipped; the rest are wrapped again with their name,
            // content type and autoClose flag.
            if (streamItem.stream != null)
                json.put(stream.getKey(), StreamEntry.create(streamItem.stream, streamItem.name, streamItem.contentType, streamItem.autoClose));
        }
        return json;
    }

    private HttpEntity buildMultipartEntity(boolean repeatable) throws IOException {
        MultipartEntity formBody = new MultipartEntity();
        formBody.setRepeatable(repeatable);
        for (Map.Entry<String, String> param : params.entrySet()) {
            // Each parameter becomes a text part encoded with the request charset.
            formBody.addPart(param.getKey(), param.getValue(), charset);
        }
        for (Map.Entry<String, StreamEntry> stream : streams.entrySet()) {
            StreamEntry streamItem = stream.getValue();
            if (streamItem.stream != null)
                formBody.addStream(stream.getKey(), streamItem.name, streamItem.stream, streamItem.contentType);
        }
        for (Map.Entry<String, FileEntry> file : files.entrySet()) {
            FileEntry entry = file.getValue();
            formBody.addFile(file.getKey(), entry.file, entry.fileName, entry.contentType);
        }
        return formBody;
    }

    protected List<BasicNameValuePair> getParamPairs() {
        // Pair order follows HashMap iteration, not insertion order.
        List<BasicNameValuePair> pairs = new LinkedList<>();
        for (Map.Entry<String, String> param : params.entrySet()) {
            pairs.add(new BasicNameValuePair(param.getKey(), param.getValue()));
        }
        return pairs;
    }
}
