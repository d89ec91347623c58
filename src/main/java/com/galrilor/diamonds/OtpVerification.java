/*
 * Checks a six-character one-time code for the email passed in the launching intent, then lets the
 * user set a new password. A tap on verify goes through onVerifyClick, which checks connectivity
 * and length. verifyOtp then posts the code and email, and when the server's JSON status is 201 it
 * opens the prebuilt reset dialog, whose submit button leads to updatePassword. updatePassword
 * posts the new password with the same email. Both requests share one progress dialog and dismiss
 * it in every callback branch, and the email field is the only value that links the two requests.
 */
package com.galrilor.diamonds;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.android.volley.DefaultRetryPolicy;
import app.http.core.ResponseCallback;
import app.http.request.PostRequest;
import com.galrilor.diamonds.binding.OtpVerificationBinding;
import com.galrilor.diamonds.binding.PassresetDialogBinding;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OtpVerification extends AppCompatActivity {

    /**
     * Read once from the "email" intent extra in onCreate; it is null if the extra is absent, and
     * it is sent unchanged with both requests.
     */
    String email;
    ProgressDialogHelper progressDialog;
    OtpVerificationBinding binding;
    Activity activity;
    /**
     * Built once in onCreate and reused: verifyOtp's callback shows it, and the close button or a
     * successful update dismisses it.
     */
    private AlertDialog dialog;
    /**
     * Looked up by the id txt_pin_entry; after a rejected code it is this reference, not
     * binding.pinEntry, that gets cleared.
     */
    PinEntryEditText pinEntry;
    PassresetDialogBinding dialogBinding;


    public void back(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = OtpVerificationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        activity = this;
        progressDialog = new ProgressDialogHelper(this);
        pinEntry = findViewById(R.id.txt_pin_entry);
        email = getIntent().getStringExtra("email");

        // The reset dialog is inflated and created up front so the verify callback only has to
        // show it. setCancelable(false) keeps back presses and outside taps from closing it, which
        // leaves the close button as the way out.
        dialogBinding = PassresetDialogBinding.inflate(getLayoutInflater());
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(activity);
        mBuilder.setView(dialogBinding.getRoot());
        dialog = mBuilder.create();
        // A transparent window background lets the dialog layout's own shape show instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.getWindow().setWindowAnimations(R.style.Dialoganimation);
        dialog.setCancelable(false);

        binding.verify.setOnClickListener(this::onVerifyClick);
    }

    /**
     * The network is checked before the length, so an offline user sees the no-internet alert even
     * with a valid code. The code is trimmed and must be exactly 6 characters: "12345" or
     * "1234567" both get "Invalid Otp" and send no request.
     */
    private void onVerifyClick(View view) {
        if (AdUtils.isNetworkConnected(this)) {
            if (binding.pinEntry.getText().toString().trim().length() == 6) {
                verifyOtp(binding.pinEntry.getText().toString().trim());
            } else {
                AdUtils.showAlert(activity, "Invalid Otp");
            }
        } else {
            AdUtils.showAlert(activity, getString(R.string.no_internet));
        }
    }


    private void verifyOtp(String otp) {
        progressDialog.showDialog();

        PostRequest postRequest = new PostRequest(this);
        postRequest.addParam("otp", otp);
        postRequest.addParam("email", email);
        // Each timeout is 50000 ms, i.e. 50 seconds, for connect, read and write alike.
        postRequest.setConnectTimeout(50000L);
        postRequest.setReadTimeout(50000L);
        postRequest.setWriteTimeout(50000L);
        postRequest.setRetryPolicy(new DefaultRetryPolicy());
        // The base address comes from AdUtils.decryptDes, and the appended path has no leading
        // slash, so the joined URL relies on that base ending in one.
        postRequest.setUrl(AdUtils.decryptDes("https://api-host.example/") + "api/v1/verify-otp");
        postRequest
                .execute(
                        String.class,
                        new ResponseCallback<String>() {
                            @Override
                            public void onSuccess(int statusCode, String response, Map<String, String> headers, boolean notModified, long networkTimeMs, String errorMsg) {
                                try {
                                    System.out.println("verify response" + response);
                                    // A successful HTTP call does not mean a correct code. The
                                    // outcome is read from the "status" field of the body, and
                                    // only 201 counts as verified. A body that is not JSON or
                                    // lacks "status" lands in the catch and shows the generic
                                    // error string.
                                    final JSONObject object = new JSONObject(response);
                                    progressDialog.dismissDialog();
                                    int st = object.getInt("status");

                                    if (st == 201) {
                                        dialog.show();
                                        // The listeners are attached on every successful verify
                                        // and point to this callback's own private methods;
                                        // attaching them again just replaces the earlier ones.
                                        dialogBinding.close.setOnClickListener(this::onCancelClick);
                                        dialogBinding.submit.setOnClickListener(this::onSubmitClick);

                                    } else {
                                        // Clears the entry so the user can type a new code under
                                        // the server's own message.
                                        pinEntry.setText(null);
                                        AdUtils.showAlert(activity, object.getString("message"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    progressDialog.dismissDialog();
                                    AdUtils.showAlert(activity, getString(R.string.wrong));
                                }
                            }

                            @Override
                            public void onFailure(int statusCode, String response, Map<String, String> headers, boolean notModified, long networkTimeMs, String errorMsg) {
                                // A network failure only removes the progress dialog and shows no
                                // alert, so the user just taps verify again.
                                progressDialog.dismissDialog();
                            }

                            private void onCancelClick(View view) {
                                dialog.dismiss();
                            }

                            // Both fields are trimmed before the empty check and the match check,
                            // so "abc " and "abc" count as equal, and the trimmed value is the one
                            // sent.
                            private void onSubmitClick(View view) {
                                if (!TextUtils.isEmpty(dialogBinding.newpass.getText().toString().trim()) && !TextUtils.isEmpty(dialogBinding.confpass.getText().toString().trim())) {

                                    if (dialogBinding.newpass.getText().toString().trim().equals(dialogBinding.confpass.getText().toString().trim())) {
                                        updatePassword(dialogBinding.newpass.getText().toString().trim());
                                    } else {
                                        AdUtils.showAlert(activity, "New Password and Confirm Password Not Matched!!");
                                    }
                                } else {
                                    AdUtils.showAlert(activity, getString(R.string.fil_detail));
                                }
                            }
                        });
    }

    /**
     * Sends only the new password and the stored email; the verified code is not part of this
     * request. It uses the same timeouts, retry policy and base address as verifyOtp.
     */
    private void updatePassword(String pass) {
        progressDialog.showDialog();

        PostRequest postRequest = new PostRequest(this);
        postRequest.addParam("password", pass);
        postRequest.addParam("email", email);
        postRequest.setConnectTimeout(50000L);
        postRequest.setReadTimeout(50000L);
        postRequest.setWriteTimeout(50000L);
        postRequest.setRetryPolicy(new DefaultRetryPolicy());
        postRequest.setUrl(AdUtils.decryptDes("https://api-host.example/") + "api/v1/update_password");
        postRequest
                .execute(
                        String.class,
                        new ResponseCallback<String>() {
                            @Override
                            public void onSuccess(int statusCode, String response, Map<String, String> headers, boolean notModified, long networkTimeMs, String errorMsg) {
                                try {
                                    System.out.println("verify response" + response);
                                    final JSONObject object = new JSONObject(response);
                                    progressDialog.dismissDialog();
                                    int st = object.getInt("status");

                                    // On status 201 the reset dialog closes and the user is told
                                    // to go back and log in. Any other status leaves the dialog
                                    // open so the password can be entered again.
                                    if (st == 201) {
                                        dialog.dismiss();
                                        AdUtils.showAlert(activity, "Password Updated Successfully Go back and Login Now!!");
                                    } else {
                                        AdUtils.showAlert(activity, object.getString("message"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    progressDialog.dismissDialog();
                                    AdUtils.showAlert(activity, getString(R.string.wrong));
                                }
                            }

                            @Override
                            public void onFailure(int statusCode, String response, Map<String, String> headers, boolean notModified, long networkTimeMs, String errorMsg) {
                                progressDialog.dismissDialog();
                            }

                        });
    }


}
