/*
 * A POST request sending its parameters, files and streams in the body.
 */
package app.http.request;

import android.content.Context;

import com.android.volley.Request;

public class PostRequest extends BodyRequest<PostRequest> {

    public PostRequest(Context context) {
        super(context, Request.Method.POST);
    }

}
