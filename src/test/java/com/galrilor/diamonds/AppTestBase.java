/*
 * Gives every Robolectric test a fresh in-process rewards backend and helpers that drive the app
 * against it. Before each test a RewardsServer starts on a free port, and the webapi.url system
 * property is pointed at it, so the app sends its requests there. After each test the server is
 * stopped. Tests usually call logIn to create an account over HTTP and step through the login
 * screen. They then use follow, waitFor and serverState to move between screens and check what the
 * server recorded. replyWith points the app at a second server with a fixed reply, and the
 * after-hook stops that server too.
 */
package com.galrilor.diamonds;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.RewardsServer;
import com.sun.net.httpserver.HttpServer;

/**
 * Starts the backend replacement on a free loopback port, points the app at it through the
 * webapi.url setting and gives the device an ANDROID_ID, as every device has.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * Created anew before every test. post and serverState always address this server's own port,
     * not webapi.url, so they still reach it after replyWith has pointed the app elsewhere.
     */
    protected RewardsServer server;
    /**
     * Stays null unless replyWith ran in the current test, which is why stopBackend checks it
     * before stopping.
     */
    private HttpServer broken;

    @Before
    public void startBackend() {
        // Port 0 lets the system pick a free port, and server.port() then reports the one it
        // chose.
        server = RewardsServer.start(0);
        // Set before any activity is built, so the app's first request already goes to this
        // server. The trailing slash lets relative paths be appended directly.
        System.setProperty("webapi.url", "http://127.0.0.1:" + server.port() + "/");
        // Written into the secure settings so code reading ANDROID_ID finds a value. logIn sends
        // AdUtils.getDeviceId as the signup token, so the account and the device match.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
    }

    @After
    public void stopBackend() {
        server.stop();
        // Only a server that replyWith actually created is stopped, with no grace delay.
        if (broken != null) broken.stop(0);
    }

    /** Points the app at a server that answers every request with this body, as a broken backend would. */
    protected void replyWith(String body) throws Exception {
        // Port 0 again picks a free loopback port, and a backlog of 0 leaves the system default.
        broken = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        broken.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The length is the UTF-8 byte count, not the character count, so a body with
            // non-ASCII text still arrives complete with status 200.
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        broken.start();
        // Replaces the URL set in startBackend. Only requests the app makes after this call reach
        // the fixed-reply server.
        System.setProperty("webapi.url", "http://127.0.0.1:" + broken.getAddress().getPort() + "/");
    }

    /** Runs the main looper, where Volley delivers, until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) {
        // The deadline is 15 seconds of real wall time, not looper time.
        long deadline = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            // Checked before every round, so a condition that never holds fails with "timed out"
            // instead of hanging the build.
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            // Runs the tasks now due on the main looper, where Volley posts its responses. The
            // network work itself runs on other threads, hence the real sleep below.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // Gives background network threads real time to finish between checks.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The next activity the given one started, created and shown. */
    protected static <T extends Activity> T follow(Activity from, Class<T> type) {
        // Takes the intent off the shadow's queue, so a later follow on the same activity sees the
        // next start, not this one.
        Intent next = shadowOf(from).getNextStartedActivity();
        // Fails both when nothing was started and when a different activity was started. The
        // comparison needs the intent to name an explicit component.
        assertTrue("no activity started", next != null && next.getComponent().getClassName().equals(type.getName()));
        return show(Robolectric.buildActivity(type, next));
    }

    /** Shows the window and lets its first frames run (the toolbar menu) before the screen resumes. */
    protected static <T extends Activity> T show(ActivityController<T> controller) {
        // visible() attaches the window, so menus and layouts can be built before resume.
        controller.create().start().postCreate(null).visible();
        // 100 ms of looper time lets posted first-frame work run before onResume.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Window focus comes last, as on a device once the screen is in front.
        return controller.resume().postResume().windowFocusChanged(true).get();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** A POST to the backend as JSON, for setting up an account the way the app's signup does. */
    protected String post(String path, String json) throws Exception {
        // Always targets the rewards server under the api/v1/ prefix.
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/api/v1/" + path).openConnection();
        connection.setRequestMethod("POST");
        // The body is written and its stream closed before the reply is read below.
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws for an error status, so a rejected POST fails the calling test.
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * What the server holds for the logged-in user, asked with the session the app saved:
     * GET api/v1/PATH/USER_ID, or api/v1/PATH/USER_ID/ARG for each arg; the last reply.
     */
    protected String serverState(String path, String... args) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String reply = null;
        // With no args, a single empty arg makes the loop run once with the URL ending at the user
        // id. For example, serverState("cr_app", "1", "2") makes two requests ending in /1 and /2
        // and returns the second reply.
        for (String arg : args.length == 0 ? new String[]{""} : args) {
            // user_id and token are the values the app saved at login, so this works only after
            // logIn.
            HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/api/v1/" + path + "/"
                    + SessionPrefs.getStoredString("user_id", context) + (arg.isEmpty() ? "" : "/" + arg)).openConnection();
            // The saved token is sent unchanged as the Authorization header, with no scheme
            // prefix.
            connection.setRequestProperty("Authorization", SessionPrefs.getStoredString("token", context));
            try (InputStream in = connection.getInputStream()) {
                reply = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        }
        return reply;
    }

    /** Signs up through the backend, then logs in on the login screen: the main screen opens. */
    protected MainActivity logIn(String email) throws Exception {
        // Creates the account directly at the backend with the password and phone that later tests
        // rely on. The token field carries the same device id the app itself reports.
        post("signup", "{\"name\":\"Ann\",\"email\":\"" + email + "\",\"phone\":\"5550100\",\"password\":\"secret\",\"refferal_id\":\"\",\"token\":\"" + AdUtils.getDeviceId(RuntimeEnvironment.getApplication()) + "\"}");
        // setup() runs the full create, start and resume path.
        FrontLogin login = Robolectric.buildActivity(FrontLogin.class).setup().get();
        type(login, R.id.email, email);
        type(login, R.id.password, "secret");
        // Calls the login handler directly, passing the email field as its view argument.
        login.Login(login.findViewById(R.id.email));
        // peek leaves the intent queued, so follow can take it next.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return follow(login, MainActivity.class);
    }

    protected static String text(Activity activity, int id) {
        View view = activity.findViewById(id);
        // The cast requires the id to name a TextView or one of its subclasses.
        return ((android.widget.TextView) view).getText().toString();
    }
}
