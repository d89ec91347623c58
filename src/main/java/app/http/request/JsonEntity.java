/*
 * Collects named params into one JSONObject and serialises it as UTF-8 on every read, so the body
 * reflects every put made before sending.
 */
package app.http.request;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * The params of a request as one JSON object, sent as application/json.
 */
public class JsonEntity extends BytesEntity {

    private final JSONObject json = new JSONObject();

    public JsonEntity(boolean isMultipart, String boundary) {
        setContentType("application/json; charset=UTF-8");
    }

    public void put(String name, Object value) {
        try {
            json.put(name, value);
        } catch (JSONException e) {
            // A value that JSONObject rejects is printed and not stored; put still returns
            // normally.
            e.printStackTrace();
        }
    }

    @Override
    public byte[] getBytes() {
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }
}
