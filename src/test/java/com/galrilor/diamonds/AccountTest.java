/*
 * Drives the login, signup, password reset and logout screens end to end under Robolectric.
 * AppTestBase helpers type into fields, wait for conditions, follow started activities and inspect
 * server state. Each test checks the UI result (field errors, Snackbar text, the next activity)
 * and the session values stored through SessionPrefs. Steps that wait on a reply poll with
 * waitFor, idling the main looper so queued callbacks and animations can run.
 */
package com.galrilor.diamonds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

public class AccountTest extends AppTestBase {

    /**
     * Account fields as one JSON body, posted straight to signup so tests that need an existing
     * account skip the signup screen.
     */
    private static final String ANN = "{\"name\":\"Ann\",\"email\":\"ann@example.com\",\"phone\":\"5550100\",\"password\":\"secret\",\"token\":\"a1b2c3d4e5f60718\"}";

    private static String pref(String key) {
        return SessionPrefs.getStoredString(key, RuntimeEnvironment.getApplication());
    }

    /** Waits until a Snackbar in the window shows the text (its animations run on the clock). */
    private static void waitForSnack(Activity activity, String text) {
        waitFor(() -> {
            // Advancing the looper clock 50 ms per poll lets the Snackbar's show animation run
            // until its text view exists.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            TextView snack = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
            return snack != null && text.equals(snack.getText().toString());
        });
    }

    private static String error(Activity activity, int id) {
        return String.valueOf(((EditText) activity.findViewById(id)).getError());
    }

    /**
     * Waits for from to start an activity before following it, since the start can come from an
     * asynchronous callback.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return follow(from, type);
    }

    /**
     * Calls Login directly, with the login button as its View argument.
     */
    private static FrontLogin logInAs(FrontLogin login, String password) {
        type(login, R.id.email, "ann@example.com");
        type(login, R.id.password, password);
        login.Login(login.findViewById(R.id.login));
        return login;
    }

    private static FrontLogin loginScreen() {
        return Robolectric.buildActivity(FrontLogin.class).setup().get();
    }

    private static FrontSignup signUp(String email) {
        FrontSignup signup = Robolectric.buildActivity(FrontSignup.class).setup().get();
        type(signup, R.id.username, "Ann");
        type(signup, R.id.email, email);
        type(signup, R.id.phone, "5550100");
        type(signup, R.id.passwordText, "secret");
        signup.Signup(signup.findViewById(R.id.signup));
        return signup;
    }

    @Test
    public void job2_signupCreatesAccountAndLogsInOrShowsTakenEmail() throws Exception {
        // Signup must go on to login and then to the main screen, and a new account starts with 0
        // coins.
        next(next(signUp("ann@example.com"), FrontLogin.class), MainActivity.class);
        assertEquals("{\"message\":\"0\"}", serverState("user_coin"));

        FrontSignup again = signUp("ann@example.com");
        // A second signup with the same email stays on the form and shows this message.
        waitFor(() -> text(again, R.id.msg).equals("Email already registered"));
    }

    @Test
    public void job3_loginRefusesWrongPasswordThenSavesSessionAndAutoLogsIn() throws Exception {
        post("signup", ANN);
        FrontLogin login = logInAs(loginScreen(), "wrong");
        waitForSnack(login, "Invalid email or password");
        // A refused login starts no activity.
        assertNull(shadowOf(login).getNextStartedActivity());

        next(logInAs(login, "secret"), MainActivity.class);
        assertEquals("1001", pref("user_id"));
        assertEquals("Ann", pref("name"));
        // The refer id is checked by shape only: seven characters drawn from the capitals and the
        // digits 2 to 9.
        assertTrue(pref("referid").matches("[A-Z2-9]{7}"));
        assertTrue(pref("token").startsWith("Bearer "));
        assertEquals("{\"message\":\"0\"}", serverState("user_coin"));

        // With the session saved, a fresh login screen moves on to the main screen without any
        // input.
        next(loginScreen(), MainActivity.class);
    }

    @Test
    public void job4_resetCodeRefusedWhenWrongAndNewPasswordLogsIn() throws Exception {
        post("signup", ANN);
        String[] code = new String[1];
        Handler handler = new Handler() {
            @Override public void publish(LogRecord r) {
                if (r.getMessage().startsWith("reset code for ann@example.com: ")) code[0] = r.getMessage().substring(32);
            }
            @Override public void flush() { }
            @Override public void close() { }
        };
        Logger.getLogger("backend").addHandler(handler);
        FrontLogin login = loginScreen();
        login.Forgot(login.findViewById(R.id.forgotPasswordText));
        Dialog forgot = ShadowDialog.getLatestDialog();
        ((EditText) forgot.findViewById(R.id.useremail)).setText("ann@example.com");
        forgot.findViewById(R.id.submit).performClick();
        OtpVerification otp = next(login, OtpVerification.class);
        assertTrue(code[0] != null);

        // Picks a code that always differs from the real one: 111111 when the real code is 000000,
        // otherwise 000000.
        type(otp, R.id.txt_pin_entry, code[0].equals("000000") ? "111111" : "000000");
        otp.findViewById(R.id.verify).performClick();
        waitForSnack(otp, "Invalid OTP");

        type(otp, R.id.txt_pin_entry, code[0]);
        otp.findViewById(R.id.verify).performClick();
        // Waits for the dialog holding newpass, which is shown once the code is accepted.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.newpass) != null);
        Dialog reset = ShadowDialog.getLatestDialog();
        ((EditText) reset.findViewById(R.id.newpass)).setText("fresh1");
        ((EditText) reset.findViewById(R.id.confpass)).setText("fresh1");
        reset.findViewById(R.id.submit).performClick();
        waitFor(() -> !reset.isShowing());
        // Removed so the handler does not catch records from later tests.
        Logger.getLogger("backend").removeHandler(handler);
        // Only the new password is tried, so this proves the change took effect.
        next(logInAs(loginScreen(), "fresh1"), MainActivity.class);
    }

    @Test
    public void job18_logoutClearsSessionAndOpensLogin() throws Exception {
        MainActivity main = logIn("ann@example.com");
        main.findViewById(R.id.nav_view).findViewById(R.id.logoutbtn).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(pref("user_id"));
        assertNull(pref("token"));
        assertFalse(SessionPrefs.isLoggedIn(main, true));
        FrontLogin login = follow(main, FrontLogin.class);
        // A closed progress dialog shows the new login screen made no automatic login attempt.
        assertFalse("no login sent", ProgressDialogHelper.dialog.isShowing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void rules_loginFieldsMarkedAndNothingSent() {
        FrontLogin login = loginScreen();
        login.Login(login.findViewById(R.id.login));
        // Each empty field gets its own error string.
        assertEquals(login.getString(R.string.error_invalid_email), error(login, R.id.email));
        assertEquals(login.getString(R.string.error_invalid_password), error(login, R.id.password));

        type(login, R.id.email, "ann@example");
        type(login, R.id.password, "secret");
        login.Login(login.findViewById(R.id.login));
        // An address with no dot after the @ is refused with email_error, and the absence of any
        // dialog shows nothing was sent.
        assertEquals(login.getString(R.string.email_error), error(login, R.id.email));
        assertNull(ShadowDialog.getLatestDialog());

        FrontLogin valid = loginScreen();
        // Mixed case, a dot in the local part, a hyphen and a two-letter ending must all pass.
        type(valid, R.id.email, "Ann.B@Mail-2.Example.co");
        type(valid, R.id.password, "secret");
        valid.Login(valid.findViewById(R.id.login));
        assertNull(((EditText) valid.findViewById(R.id.email)).getError());
        // Waits until the progress dialog closes after the accepted login is sent.
        waitFor(() -> !ProgressDialogHelper.dialog.isShowing());
    }

    @Test
    public void rules_unreadableLoginReplyClosesTheLoaderAndSaysSo() throws Exception {
        // replyWith sets an HTML reply, not the JSON the login expects.
        replyWith("<html>down</html>");
        FrontLogin login = logInAs(loginScreen(), "secret");
        waitForSnack(login, login.getString(R.string.wrong));
        // The loader must be closed even though the reply could not be read.
        assertFalse(ProgressDialogHelper.dialog.isShowing());
    }

    @Test
    public void rules_signupEmptyFieldsMarkedAndNothingSent() {
        FrontSignup signup = Robolectric.buildActivity(FrontSignup.class).setup().get();
        // All four empty fields are marked in a single pass.
        signup.Signup(signup.findViewById(R.id.signup));
        assertEquals(signup.getString(R.string.error_username), error(signup, R.id.username));
        assertEquals(signup.getString(R.string.error_invalid_email), error(signup, R.id.email));
        assertEquals(signup.getString(R.string.error_phone), error(signup, R.id.phone));
        assertEquals(signup.getString(R.string.error_password), error(signup, R.id.passwordText));

        FrontSignup malformed = signUp("ann@example");
        assertEquals(signup.getString(R.string.email_error), error(malformed, R.id.email));
        assertNull(ShadowDialog.getLatestDialog());
        // The same address shapes as in the login rules must pass here too.
        assertNull(((EditText) signUp("Ann.B@Mail-2.Example.co").findViewById(R.id.email)).getError());
        waitFor(() -> !ProgressDialogHelper.dialog.isShowing());
    }
}
