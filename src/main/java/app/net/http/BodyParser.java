/*
 * Turns a JSON string into an instance of the given class with a new Gson per call, and returns
 * null on parse failure instead of throwing.
 */
package app.net.http;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * Binds a JSON body to a type.
 */
public class BodyParser {

    /**
     * Null when the body doesn't parse as a T.
     */
    public static <T> T parse(String body, Class<T> type) {
        try {
            return new Gson().fromJson(body, type);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
