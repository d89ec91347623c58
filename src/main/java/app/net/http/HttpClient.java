/*
 * Routes Volley requests through OkHttp. The queue's network stack converts each Volley request
 * into an OkHttp call, runs it synchronously on a queue worker thread, and hands the status,
 * headers and body stream back to Volley. Every request builds a fresh OkHttpClient from
 * clientBuilder, so timeout changes made there apply from the next request on.
 */
package app.net.http;

import com.android.volley.Header;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HttpResponse;
import com.android.volley.toolbox.NoCache;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpMethod;

/**
 * One named client. Requests set their timeouts on clientBuilder, and requestQueue sends each
 * request through an OkHttp client built from it. The system property "NAME.url", when set,
 * replaces the scheme, host and port of every request this client sends.
 */
public class HttpClient {

    /**
     * Indexed by Volley's Request.Method value, so the order must stay GET=0 through PATCH=7.
     */
    private static final String[] METHODS = {"GET", "POST", "PUT", "DELETE", "HEAD", "OPTIONS", "TRACE", "PATCH"};

    public final OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();

    public final RequestQueue requestQueue;

    private final String name;

    HttpClient(String name) {
        this.name = name;
        // With no cache every request goes to the network; start launches the queue's worker
        // threads.
        requestQueue = new RequestQueue(new NoCache(), new BasicNetwork(new OkHttpStack()));
        requestQueue.start();
    }

    private class OkHttpStack extends BaseHttpStack {

        @Override
        public HttpResponse executeRequest(Request<?> request, Map<String, String> additionalHeaders)
                throws IOException, com.android.volley.AuthFailureError {
            HttpUrl url = HttpUrl.get(request.getUrl());
            String base = System.getProperty(name + ".url");
            if (base != null) {
                HttpUrl target = HttpUrl.get(base);
                url = url.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
            }
            String method = METHODS[request.getMethod()];
            byte[] body = request.getBody();
            RequestBody requestBody = null;
            // OkHttp needs a body for methods such as POST, PUT and PATCH, so those get an empty
            // one when Volley supplies none.
            if (body != null || HttpMethod.requiresRequestBody(method)) {
                requestBody = RequestBody.create(MediaType.parse(request.getBodyContentType()), body == null ? new byte[0] : body);
            }
            okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(url).method(method, requestBody);
            for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                // Null names and values are skipped because OkHttp's header builder rejects nulls.
                if (header.getKey() != null && header.getValue() != null) {
                    builder.header(header.getKey(), header.getValue());
                }
            }
            // These are added after the request's own headers, so an additional header replaces
            // one of the same name.
            for (Map.Entry<String, String> header : additionalHeaders.entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
            Response response = clientBuilder.build().newCall(builder.build()).execute();
            List<Header> headers = new ArrayList<>();
            // header(name) returns only the last value, so a repeated response header reaches
            // Volley once.
            for (String headerName : response.headers().names()) {
                headers.add(new Header(headerName, response.header(headerName)));
            }
            ResponseBody responseBody = response.body();
            return new HttpResponse(response.code(), headers, (int) responseBody.contentLength(), responseBody.byteStream());
        }
    }
}
