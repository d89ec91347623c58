/*
 * Sends parameters in the URL query instead of a body: getUrl appends each one to the configured
 * URL, and getBody returns null.
 */
package app.http.request;

import android.content.Context;
import android.net.Uri;

import java.util.Iterator;

public class ParamsRequest<R extends BaseRequest> extends BaseRequest<R> {

    public ParamsRequest(Context context, int method) {
        super(context, method);
    }

    /**
     * For example, url /search?page=2 with q set to "a b" gives /search?page=2&q=a%20b; appended
     * parameters follow the map's iteration order.
     */
    protected String getUrl() {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        Iterator<String> iterator = params.keySet().iterator();
        String key;
        while (iterator.hasNext()) {
            key = iterator.next();
            builder.appendQueryParameter(key, params.get(key));
        }
        return builder.toString();
    }

    @Override
    protected byte[] getBody() {
        return null;
    }

}
