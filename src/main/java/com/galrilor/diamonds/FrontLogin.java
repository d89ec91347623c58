/*
 * Runs the sign-in screen and its forgot-password dialog. onCreate must set activity, loader,
 * emailField and passwordField before anything else, because the network callbacks use them, and
 * the stored-session branch can call performLogin straight away. Login checks connectivity,
 * validates both fields and posts them to the login endpoint. On a 201 response it builds a bearer
 * token, saves the user through SessionPrefs and opens MainActivity. Forgot shows the dialog; its
 * submit button posts the email to the reset endpoint and, on status 201, opens OtpVerification
 * with that email. Every request shows loader first, and each callback branch dismisses it.
 */
package com.galrilor.diamonds;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import app.http.core.ResponseCallback;
import app.http.request.PostRequest;
import com.galrilor.diamonds.binding.ForgotPasswordDialogBinding;
import com.galrilor.diamonds.binding.LoginBinding;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FrontLogin extends AppCompatActivity {
    LoginBinding binding;
    ForgotPasswordDialogBinding forgotBinding;
    private AlertDialog forgotDialog;
    ProgressDialogHelper loader;
    String emailPattern = "[a-zA-Z0-9._-]+@[a-zA-Z0-9.-]+\\.+[a-zA-Z]+";
    /**
     * Set to this in onCreate; callbacks use it as their Context for toasts, alerts and intents.
     */
    Activity activity;
    EditText emailField, passwordField;

    private void requestPasswordReset(String email) {
        loader.showDialog();
        // This request waits longer than the login request: 50 s connect, read and write timeouts,
        // plus a Volley policy of 20000 ms per try with 2 retries and a backoff multiplier of 1.0,
        // so every retry waits the same 20000 ms. The base URL comes from AdUtils.decryptDes and
        // the endpoint path is appended to it.
        new PostRequest(this)
                .addParam("email", email)
                .setConnectTimeout(50000L)
                .setReadTimeout(50000L)
                .setWriteTimeout(50000L)
                .setUserAgent(AdUtils.decodeBase64("cmV3YXJkZnNKR1NB"))
                .setRetryPolicy(new DefaultRetryPolicy(20000, 2, 1.0f))
                .setUrl(AdUtils.decryptDes("https://backend.example/") + "api/v1/reset-password")
                .execute(String.class, new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(int statusCode, String response, Map<String, String> headers, boolean notModified, long networkTimeMs, String errorMsg) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            // Dismissing before the status check hides the loader in both
                            // branches; a missing "status" key goes to the catch, which dismisses
                            // it too.
                            loader.dismissDialog();
                            if (jsonObject.getInt("status") == 201) {

                                Toast.makeText(activity, "Otp Sended to Email Please Check", Toast.LENGTH_LONG).show();
                                // if OTP was sent successfully, show the OTP verification screen
                                Intent intent = new Intent(activity, OtpVerification.class);
                                // OtpVerification gets the trimmed email that was sent, under the
                                // "email" extra.
                                intent.putExtra("email", email);
                                startActivity(intent);
                            } else {
                                //Else display the error message
                                AdUtils.showAlert(activity, jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            loader.dismissDialog();
                            AdUtils.showAlert(activity, getString(R.string.wrong));
                        }

                    }

                    @Override
                    public void onFailure(int statusCode, String response, Map<String, String> headers, boolean notModified, long networkTimeMs, String errorMsg) {
                        // On a network or server failure the loader is only hidden; the user sees
                        // no message.
                        loader.dismissDialog();
                    }
                });
    }

    private void dismissForgotDialog(View view) {
        forgotDialog.dismiss();
    }

    /**
     * The first view is the Forgot button view, passed in by Forgot and used only to hide the
     * keyboard. This path checks the email only for blank input, not against emailPattern.
     */
    private void submitForgotPassword(View v, View view) {
        AdUtils.hideSoftKeyboard(v, activity);
        if (TextUtils.isEmpty(forgotBinding.useremail.getText().toString().trim())) {
            AdUtils.showAlert(activity, getString(R.string.error_invalid_email));
        } else {
            requestPasswordReset(forgotBinding.useremail.getText().toString().trim());
        }
    }

    /**
     * Posts the credentials. On a 201 "response" it saves the session and moves to MainActivity;
     * any other code shows the server's "message". This method is called both by Login and by
     * onCreate's automatic sign-in.
     */
    private void performLogin(String email, String password) {
        loader.showDialog();
        new PostRequest(this)
                .addParam("email", email)
                .addParam("password", password)
                .setUserAgent(AdUtils.decodeBase64("cmV3YXJkZnNKR1NB"))
                .setUrl(AdUtils.decryptDes("https://backend.example/") + "api/v1/login")
                .execute(String.class, new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(int statusCode, String response, Map<String, String> headers, boolean notModified, long networkTimeMs, String errorMsg) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            System.out.println("login");
                            String token;
                            // Login reads the code from the "response" field, while the reset flow
                            // reads "status".
                            if (jsonObject.getInt("response") == 201) {


                                // "user" is read as a string and parsed again, so it may arrive
                                // either as a nested object or as JSON text.
                                JSONObject userObject = new JSONObject(jsonObject.getString("user"));
                                // The encoded token still contains the user's token. For example,
                                // decoded "abcXYZdef" with user token "XYZ" becomes "abcdef", then
                                // "Bearer abcdef". replace removes every occurrence, not just the
                                // first.
                                token = jsonObject.getString("WkdWMmFXTmxYMmxr");

                                token = AdUtils.decodeStringUrl((token));
                                System.out.println("login");
                                String updated_token = userObject.getString("token");
                                String base = "Bearer ";
                                token = token.replace(updated_token, "");
                                token = base + token;

                                // The saved password is read from passwordField, not from the
                                // password parameter. For automatic sign-in, onCreate fills that
                                // field with the stored password first, so the two match.
                                SessionPrefs.saveUserData(FrontLogin.this,


                                        userObject.getString("cust_id"),
                                        userObject.getString("email"),
                                        userObject.getString("phone"),
                                        userObject.getString("name"),
                                        passwordField.getText().toString().trim(),

                                        userObject.getString("refferal_id"), token);

                                // Sets the same "login" flag that FrontSignup sets after
                                // registering.
                                SessionPrefs.saveBooleanPref("login", true, activity);
                                Toast.makeText(getApplicationContext(), "Welcome " + userObject.getString("name"), Toast.LENGTH_LONG).show();

                                // After successfull login, redirect user to the MainActivity
                                Intent intent = new Intent(FrontLogin.this, MainActivity.class);
                                startActivity(intent);
                                // This activity is not finished, so it stays below MainActivity in
                                // the back stack.
                                loader.dismissDialog();

                            } else {
                                AdUtils.showAlert(activity, jsonObject.getString("message"));
                                loader.dismissDialog();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            loader.dismissDialog();
                            AdUtils.showAlert(activity, getString(R.string.wrong));
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String response, Map<String, String> headers, boolean notModified, long networkTimeMs, String errorMsg) {
                        loader.dismissDialog();
                    }
                });
    }

    /**
     * Checks every field without stopping early, so the email and password errors can show
     * together. An empty email and a malformed email get different messages.
     */
    private boolean validateLoginInputs() {
        boolean isValid = true;

        if (TextUtils.isEmpty(emailField.getText().toString().trim())) {
            binding.email.setError(getResources().getString(R.string.error_invalid_email));
            isValid = false;
        } else if (!emailField.getText().toString().trim().matches(emailPattern)) {
            binding.email.setError(getResources().getString(R.string.email_error));
            isValid = false;
        }

        if (TextUtils.isEmpty(passwordField.getText().toString().trim())) {
            binding.password.setError(getResources().getString(R.string.error_invalid_password));
            isValid = false;
        }

        return isValid;
    }

    /**
     * With REORDER_TO_FRONT, an existing FrontSignup instance is brought forward instead of a new
     * one being stacked.
     */
    public void Create(View view) {

        Intent intent = new Intent(activity, FrontSignup.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }

    /**
     * The listeners are set again on every call; each setOnClickListener replaces the previous
     * one, so handlers never pile up.
     */
    public void Forgot(View view) {
        forgotDialog.show();

        forgotBinding.close.setOnClickListener(v -> dismissForgotDialog(v));

        forgotBinding.submit.setOnClickListener(v -> submitForgotPassword(view, v));
    }


    /**
     * The connectivity check comes before validation, so offline users see only the no-internet
     * alert.
     */
    public void Login(View view) {
        AdUtils.hideSoftKeyboard(view, activity);
        if (!AdUtils.isNetworkConnected(this)) {
            AdUtils.showAlert(activity, getString(R.string.no_internet));
            return;
        }
        if (validateLoginInputs()) {
            performLogin(emailField.getText().toString().trim(), passwordField.getText().toString().trim());
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Makes the status bar transparent and translucent so the layout draws behind it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window w = getWindow();
            w.setStatusBarColor(Color.TRANSPARENT);
            w.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        }
        activity = this;
        // Must exist before the stored-session branch below, because performLogin calls
        // loader.showDialog at once.
        loader = new ProgressDialogHelper(this);
        // Both fields must be looked up before performLogin, whose success callback reads
        // passwordField.
        emailField = findViewById(R.id.email);
        passwordField = findViewById(R.id.password);
        // With a stored session, the fields are filled with the saved email and password and the
        // login request is resent, which refreshes the token and opens MainActivity.
        boolean isLogged = SessionPrefs.isLoggedIn(activity, true);
        if (isLogged) {
            binding.email.setText(SessionPrefs.getStoredString("email", activity));
            binding.password.setText(SessionPrefs.getStoredString("password", activity));
            System.out.println("email-" + SessionPrefs.getStoredString("email", activity));
            performLogin(SessionPrefs.getStoredString("email", activity), SessionPrefs.getStoredString("password", activity));

        }
        // Create the dialog for the forgot-password flow
        forgotBinding = ForgotPasswordDialogBinding.inflate(getLayoutInflater());
        // The dialog is built once here and reused; Forgot only shows it.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        builder.setView(forgotBinding.getRoot());

        forgotDialog = builder.create();
        // A transparent window background lets the inflated layout's own shape show.
        forgotDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        forgotDialog.getWindow().setWindowAnimations(R.style.Dialoganimation);
        // Not cancelable, so back or outside taps do not close it; only the close button does.
        forgotDialog.setCancelable(false);
    }
}
