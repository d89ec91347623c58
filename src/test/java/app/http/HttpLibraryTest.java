/*
 * Runs real GetRequest and PostRequest calls against an in-process HttpServer and checks both what
 * the server received and what the callbacks reported. The webapi.url system property points the
 * webapi client at that server, so any host in a request URL is replaced by it. run starts a
 * request, then idles the Robolectric main looper until a callback stores result or 15 seconds
 * pass, which makes each call effectively synchronous.
 */
package app.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import app.http.core.ResponseCallback;
import app.http.core.ResultCode;
import app.http.request.BaseRequest;
import app.http.request.FileEntry;
import app.http.request.GetRequest;
import app.http.request.PostRequest;
import app.net.http.HttpClients;

import com.android.volley.DefaultRetryPolicy;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/** The app's HTTP library against a local server that records what reaches it. */
@RunWith(RobolectricTestRunner.class)
public class HttpLibraryTest {

    private HttpServer server;
    /**
     * One line per request: method, URI, Content-Type, X-Key, User-Agent and body, separated by
     * spaces. A missing header shows as null, and an empty body leaves a trailing space.
     */
    private final List<String> seen = new ArrayList<>();
    /**
     * volatile because the server's handler threads read these while the test thread sets them.
     */
    private volatile int status = 200;
    private volatile String reply = "ok";
    private volatile long delay;

    private final Context context = RuntimeEnvironment.getApplication();
    private Object[] result;
    private final List<String> hooks = new ArrayList<>();

    /**
     * status and error are filled by name from the reply's JSON. The error test shows the setters
     * receiving Integer.MIN_VALUE and the raw reply.
     */
    public static class Coded extends ResultCode {
        int status;
        int error;
        String raw;
        public int getStatusCode() { return status; }
        public int getErrorCode() { return error; }
        public void setErrorCode(int errorCode) { error = errorCode; }
        public void setRawBody(String rawBody) { raw = rawBody; }
    }

    @Before
    public void start() throws Exception {
        // Port 0 lets the system pick a free port, which is read back for the property below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            synchronized (seen) {
                seen.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + exchange.getRequestHeaders().getFirst("Content-Type")
                        + " " + exchange.getRequestHeaders().getFirst("X-Key") + " " + exchange.getRequestHeaders().getFirst("User-Agent")
                        + " " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            }
            try {
                Thread.sleep(delay);
            } catch (InterruptedException ignored) {
            }
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        // A cached pool lets a delayed reply and a retry be handled at the same time.
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        System.setProperty("webapi.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private <T> Object[] run(BaseRequest<?> request, Class<T> type) {
        result = null;
        request.execute(type, new ResponseCallback<T>() {
            public void onSuccess(int code, T body, Map<String, String> headers, boolean notModified, long networkTimeMs, String message) {
                result = new Object[]{"success", code, body, message};
            }

            public void onFailure(int code, T body, Map<String, String> headers, boolean notModified, long networkTimeMs, String message) {
                result = new Object[]{"failure", code, body, message};
            }

            // Records whether result was still empty at start and already set at finish, which
            // fixes the callback order the tests expect.
            public void onStart(BaseRequest request) {
                hooks.add("start " + (result == null));
            }

            public void onFinish(BaseRequest request) {
                hooks.add("finish " + (result != null));
            }
        });
        // The deadline stops a lost callback from hanging the test; result then stays null.
        long deadline = System.currentTimeMillis() + 15000;
        while (result == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        return result;
    }

    @Test
    public void job22_paramsHeadersAndBodiesReachTheServerThroughTheSetting() {
        // The null-valued skip param must not appear in the query.
        Object[] got = run(new GetRequest(context).setUrl("https://nowhere.example/api/items").addParam("page", "2")
                .addParam("skip", null).addHeader("X-Key", "k1").setUserAgent("agent/1"), String.class);
        assertEquals("success", got[0]);
        assertEquals(200, got[1]);
        assertEquals("ok", got[2]);
        assertEquals("GET /api/items?page=2 null k1 agent/1 ", seen.get(0));
        assertEquals(List.of("start true", "finish true"), hooks);

        reply = "{\"name\":\"x\"}";
        // The null-named param is dropped and the rest travel as a JSON body; asking for byte[]
        // returns the raw reply.
        got = run(new PostRequest(context).setUrl("https://nowhere.example/api/save").addParam("email", "a@b.c").addParam(null, "v"), byte[].class);
        assertEquals(reply, new String((byte[]) got[2], StandardCharsets.UTF_8));
        assertEquals("POST /api/save application/json; charset=UTF-8 null okhttp/3.14.9 {\"email\":\"a@b.c\"}", seen.get(1));
    }

    @Test
    public void resultCodeBodiesSucceedOnlyWhenTheirCodesMatch() {
        reply = "{\"status\":201,\"error\":201}";
        // Equal codes, 201 and 201, succeed; 201 against 404 fails but still delivers the parsed
        // body.
        assertEquals("success", run(new GetRequest(context).setUrl("http://h/a"), Coded.class)[0]);
        reply = "{\"status\":201,\"error\":404}";
        Object[] got = run(new GetRequest(context).setUrl("http://h/a"), Coded.class);
        assertEquals("failure", got[0]);
        assertEquals(404, ((Coded) got[2]).error);
    }

    @Test
    public void errorsCarryStatusMessageAndAMarkedPlaceholder() {
        status = 500;
        reply = "boom";
        // Zero retries, so the 500 is the only attempt.
        Object[] got = run(new GetRequest(context).setUrl("http://h/a").setRetryPolicy(new DefaultRetryPolicy(1000, 0, 1f)), Coded.class);
        assertEquals("failure", got[0]);
        assertEquals(500, got[1]);
        assertEquals("boom", got[3]);
        assertEquals(Integer.MIN_VALUE, ((Coded) got[2]).error);
        assertEquals("boom", ((Coded) got[2]).raw);
    }

    @Test
    public void aBodyThatCannotBeBuiltFailsWithItsCause() {
        FileEntry missing = new FileEntry();
        missing.file = new File("no-such-upload.bin");
        // The instance initializer puts the missing file straight into the files map before any
        // setter runs.
        PostRequest upload = new PostRequest(context) {
            {
                files.put("doc", missing);
            }
        };
        Object[] got = run(upload.setUrl("http://h/up").setRetryPolicy(new DefaultRetryPolicy(1000, 0, 1f)), String.class);
        assertEquals("failure", got[0]);
        assertTrue(String.valueOf(got[3]), String.valueOf(got[3]).contains("FileNotFoundException"));
        // The body fails to build before sending, so nothing reaches the server.
        assertTrue(seen.isEmpty());
    }

    @Test
    public void timeoutsAndRetriesApplyAndNonPositiveTimeoutsAreIgnored() {
        // The second call passes 0, which is ignored, so 300 stays in effect.
        GetRequest request = new GetRequest(context).setUrl("http://h/slow").setReadTimeout(300).setReadTimeout(0)
                .setRetryPolicy(new DefaultRetryPolicy(300, 1, 1f));
        assertEquals(300, HttpClients.get(context, "webapi").clientBuilder.build().readTimeoutMillis());
        assertSame(HttpClients.get(context, "webapi"), HttpClients.get(null, "webapi"));
        // 1500 ms exceeds the 300 ms read timeout. One retry means two requests arrive, and the
        // failure code is -1 because no response came back.
        delay = 1500;
        Object[] got = run(request, String.class);
        assertEquals("failure", got[0]);
        assertEquals(-1, got[1]);
        assertEquals(2, seen.size());
        // The client lives in the static HttpClients map, so its timeout is raised back for later
        // tests in the same process.
        request.setReadTimeout(10000);
    }
}
