/*
 * A GET request whose parameters are appended to the URL query.
 */
package app.http.request;

import android.content.Context;

import com.android.volley.Request;

public class GetRequest extends ParamsRequest<GetRequest> {

    public GetRequest(Context context) {
        super(context, Request.Method.GET);
    }
}
