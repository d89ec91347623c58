package com.galrilor.diamonds;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.galrilor.diamonds.binding.OtpVerificationBinding;
import com.galrilor.diamonds.binding.PassresetDialogBinding;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OtpVerification extends AppCompatActivity {

    String email;
    ProgressDialogHelper progressDialog;
    OtpVerificationBinding binding;
    Activity activity;
    private AlertDialog dialog;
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

        dialogBinding = PassresetDialogBinding.inflate(getLayoutInflater());
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(activity);
        mBuilder.l(dialogBinding.getRootLayout());
        dialog = mBuilder.a();
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.getWindow().setWindowAnimations(R.style.Dialoganimation);
        dialog.setCancelable(false);

        binding.verify.setOnClickListener(this::onVerifyClick);
    }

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

        h.d.a.g.d.e postRequest = new h.d.a.g.d.e(this);
        postRequest.e("otp", otp);
        postRequest.e("email", email);
        postRequest.l(50000L);
        postRequest.n(50000L);
        postRequest.q(50000L);
        postRequest.o(new h.a.a.d());
        postRequest.r(AdUtils.decryptDes("https://api-host.example/") + "api/v1/verify-otp");
        h.d.a.g.d.e request = postRequest;
        request
                .h(
                        String.class,
                        new h.d.a.g.a<String>() {
                            @Override
                            public void d(int statusCode, String responseBody, Map<String, String> responseHeaders, boolean cacheResponse, long cacheTtl, String networkMillis) {
                                try {
                                    System.out.println("verify response" + responseBody);
                                    final JSONObject object = new JSONObject(responseBody);
                                    progressDialog.dismissDialog();
                                    int st = object.getInt("status");

                                    if (st == 201) {
                                        dialog.show();
                                        dialogBinding.closeButton.setOnClickListener(this::onCancelClick);
                                        dialogBinding.submitButton.setOnClickListener(this::onSubmitClick);

                                    } else {
                                        pinEntry.setText(null);
                                        AdUtils.showAlert(activity, object.getString("message"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void a(int statusCode, String responseBody, Map<String, String> responseHeaders, boolean cacheResponse, long cacheTtl, String error) {
                                progressDialog.dismissDialog();
                            }

                            private void onCancelClick(View view) {
                                dialog.dismiss();
                            }

                            private void onSubmitClick(View view) {
                                if (!TextUtils.isEmpty(dialogBinding.newPasswordInput.getText().toString().trim()) && !TextUtils.isEmpty(dialogBinding.confirmPasswordInput.getText().toString().trim())) {

                                    if (dialogBinding.newPasswordInput.getText().toString().trim().equals(dialogBinding.confirmPasswordInput.getText().toString().trim())) {
                                        updatePassword(dialogBinding.newPasswordInput.getText().toString().trim());
                                    } else {
                                        AdUtils.showAlert(activity, "New Password and Confirm Password Not Matched!!");
                                    }
                                } else {
                                    AdUtils.showAlert(activity, getString(R.string.fil_detail));
                                }
                            }
                        });
    }

    private void updatePassword(String pass) {
        progressDialog.showDialog();

        h.d.a.g.d.e postRequest = new h.d.a.g.d.e(this);
        postRequest.e("password", pass);
        postRequest.e("email", email);
        postRequest.l(50000L);
        postRequest.n(50000L);
        postRequest.q(50000L);
        postRequest.o(new h.a.a.d());
        postRequest.r(AdUtils.decryptDes("https://api-host.example/") + "api/v1/update_password");
        h.d.a.g.d.e request = postRequest;
        request
                .h(
                        String.class,
                        new h.d.a.g.a<String>() {
                            @Override
                            public void d(int statusCode, String responseBody, Map<String, String> responseHeaders, boolean cacheResponse, long cacheTtl, String networkMillis) {
                                try {
                                    System.out.println("verify response" + responseBody);
                                    final JSONObject object = new JSONObject(responseBody);
                                    progressDialog.dismissDialog();
                                    int st = object.getInt("status");

                                    if (st == 201) {
                                        dialog.dismiss();
                                        AdUtils.showAlert(activity, "Password Updated Successfully Go back and Login Now!!");
                                    } else {
                                        AdUtils.showAlert(activity, object.getString("message"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void a(int statusCode, String responseBody, Map<String, String> responseHeaders, boolean cacheResponse, long cacheTtl, String error) {
                                progressDialog.dismissDialog();
                            }

                        });
    }


}
