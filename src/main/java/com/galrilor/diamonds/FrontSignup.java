/*
 * Runs the registration screen. Signup checks connectivity and validates all fields, then posts
 * the name, email, phone, password, referral id and device id to the signup endpoint. On response
 * 201 it stores only the email and password through SessionPrefs, leaves the other fields empty,
 * sets the "login" flag and opens FrontLogin. FrontLogin's onCreate reads the stored "email" and
 * "password" values for its automatic sign-in. On response 404 the server's message is shown
 * inline in red and as an alert.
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

import androidx.appcompat.app.AppCompatActivity;

import com.galrilor.diamonds.binding.SignupBinding;
import app.http.core.ResponseCallback;
import app.http.request.PostRequest;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FrontSignup extends AppCompatActivity {
    SignupBinding binding;
    ProgressDialogHelper loader;
    String emailPattern = "[a-zA-Z0-9._-]+@[a-zA-Z0-9.-]+\\.+[a-zA-Z]+";
    Activity activity;

    /**
     * The device id from AdUtils.getDeviceId is sent under the "token" key; the referral id may be
     * an empty string when that field is left blank.
     */
    private void performSignup(String name, String email, String phone, String password, String refferal_id) {
        loader.showDialog();
        new PostRequest(this)
                .addParam("name", name)
                .addParam("email", email)
                .addParam("phone", phone)
                .addParam("password", password)
                .addParam("refferal_id", refferal_id)
                .addParam("token", AdUtils.getDeviceId(activity))
                .setUserAgent(AdUtils.decodeBase64("cmV3YXJkZnNKR1NB"))
                .setUrl(AdUtils.decryptDes("https://backend.example/") + "api/v1/signup")
                .execute(String.class, new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(int statusCode, String response, Map<String, String> headers, boolean notModified, long networkTimeMs, String errorMsg) {
                        // The loader is dismissed before parsing, so every success branch,
                        // including the catch, leaves it hidden.
                        loader.dismissDialog();
                        try {
                            final JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("response") == 201) {
                                // The argument order is cust_id, email, phone, name, password,
                                // referral id, token. Only the email and the trimmed password
                                // field hold real values here.
                                SessionPrefs.saveUserData(activity, "", email, "", "",

                                        binding.password.getText().toString().trim(), "", "");

                                SessionPrefs.saveBooleanPref("login", true, activity);
                                Intent intent = new Intent(activity, FrontLogin.class);
                                startActivity(intent);
                            } else if (jsonObject.getInt("response") == 404) {
                                binding.message.setText(jsonObject.getString("message"));
                                // "#ff2200" is parsed into a red color for the inline message.
                                binding.message.setTextColor(Color.parseColor("#ff2200"));

                                AdUtils.showAlert(activity, jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            AdUtils.showAlert(activity, getString(R.string.wrong));
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String response, Map<String, String> headers, boolean notModified, long networkTimeMs, String errorMsg) {
                        // Unlike login, a failed signup request shows the generic error alert.
                        loader.dismissDialog();
                        AdUtils.showAlert(activity, getString(R.string.wrong));
                    }
                });
    }

    /**
     * Checks all four required fields before returning, so each empty one shows its own error at
     * once. The referral field is optional and is not checked.
     */
    private boolean validateSignupInputs() {
        boolean isValid = true;

        if (TextUtils.isEmpty(binding.username.getText().toString().trim())) {
            binding.username.setError(getResources().getString(R.string.error_username));
            isValid = false;
        }

        if (TextUtils.isEmpty(binding.email.getText().toString().trim())) {
            binding.email.setError(getResources().getString(R.string.error_invalid_email));
            isValid = false;
        } else if (!binding.email.getText().toString().trim().matches(emailPattern)) {
            binding.email.setError(getResources().getString(R.string.email_error));
            isValid = false;
        }

        if (TextUtils.isEmpty(binding.phone.getText().toString().trim())) {
            binding.phone.setError(getResources().getString(R.string.error_phone));
            isValid = false;
        }

        if (TextUtils.isEmpty(binding.password.getText().toString().trim())) {
            binding.password.setError(getResources().getString(R.string.error_password));
            isValid = false;
        }

        return isValid;
    }

    /**
     * Returns early when offline or when validation fails; otherwise every field is trimmed before
     * it is sent.
     */
    public void Signup(View view) {
        if (!AdUtils.isNetworkConnected(activity)) {
            AdUtils.showAlert(activity, getString(R.string.no_internet));
            return;
        }
        if (!validateSignupInputs()) {
            return;
        }

        performSignup(
                binding.username.getText().toString().trim(),
                binding.email.getText().toString().trim(),
                binding.phone.getText().toString().trim(),
                binding.password.getText().toString().trim(),
                binding.referral.getText().toString().trim()
        );
    }


    /**
     * Brings an existing FrontLogin instance to the front instead of starting a new one.
     */
    public void login(View v) {
        Intent intent = new Intent(activity, FrontLogin.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Transparent status bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window w = getWindow();
            w.setStatusBarColor(Color.TRANSPARENT);
            w.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        binding = SignupBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The activity field must be set before any callback runs, because the callbacks use it as
        // their Context.
        activity = this;
        loader = new ProgressDialogHelper(this);
    }
}
