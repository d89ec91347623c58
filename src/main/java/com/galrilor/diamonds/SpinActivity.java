package com.galrilor.diamonds;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.galrilor.diamonds.binding.SpinBinding;
import com.galrilor.diamonds.config.AdConfig;
import com.google.android.gms.ads.d;
import com.google.android.gms.ads.l_2;
import com.google.android.gms.ads.y.c;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import rubikstudio.library.LuckyWheelView;
import rubikstudio.library.f.a;

public class SpinActivity extends AppCompatActivity {
    SpinBinding binding;
    Activity activity;
    ProgressDialogHelper progressDialog;
    TextView spinCountView;

    private RewardedVideoAd rewardedVideoAd;
    private c rewardedAd;
    private StartAppAd startAppAd;

    List<a> prizes = new ArrayList<>();
    private int selectedPosition;
    private boolean canSpin = true;

    public void back(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        finish();
        startActivity(new Intent(this, MainActivity.class));
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SpinBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        activity = this;
        progressDialog = new ProgressDialogHelper(this);

        if (AdConfig.admobRewardedEnabled) loadAdMobRewardedAd();
        if (AdConfig.facebookRewardedEnabled) loadFacebookRewardedAd();
        if (AdConfig.startAppRewardedEnabled) loadStartAppAd();
        showBanner();

        spinCountView = findViewById(R.id.spinvideopoint);
        loadSpinLimit();
        LuckyWheelView luckyWheelView = findViewById(R.id.luckyWheel);
        findViewById(R.id.play).setEnabled(true);
        findViewById(R.id.play).setAlpha(1f);

        // Add prizes
        a p1 = new a();
        p1.a = SessionPrefs.getStringPref("position_1", activity);
        p1.b = Color.parseColor(SessionPrefs.getStringPref("pc_1", activity));
        prizes.add(p1);

        a p2 = new a();
        p2.a = SessionPrefs.getStringPref("position_2", activity);
        p2.b = Color.parseColor(SessionPrefs.getStringPref("pc_2", activity));
        prizes.add(p2);

        a p3 = new a();
        p3.a = SessionPrefs.getStringPref("position_3", activity);
        p3.b = Color.parseColor(SessionPrefs.getStringPref("pc_3", activity));
        prizes.add(p3);

        a p4 = new a();
        p4.a = SessionPrefs.getStringPref("position_4", activity);
        p4.b = Color.parseColor(SessionPrefs.getStringPref("pc_4", activity));
        prizes.add(p4);

        a p5 = new a();
        p5.a = SessionPrefs.getStringPref("position_5", activity);
        p5.b = Color.parseColor(SessionPrefs.getStringPref("pc_5", activity));
        prizes.add(p5);

        a p6 = new a();
        p6.a = SessionPrefs.getStringPref("position_6", activity);
        p6.b = Color.parseColor(SessionPrefs.getStringPref("pc_6", activity));
        prizes.add(p6);

        a p7 = new a();
        p7.a = SessionPrefs.getStringPref("position_7", activity);
        p7.b = Color.parseColor(SessionPrefs.getStringPref("pc_7", activity));
        prizes.add(p7);

        a p8 = new a();
        p8.a = SessionPrefs.getStringPref("position_8", activity);
        p8.b = Color.parseColor(SessionPrefs.getStringPref("pc_8", activity));
        prizes.add(p8);

        luckyWheelView.setData(prizes);
        luckyWheelView.setRound(randomRound());
        findViewById(R.id.play).setOnClickListener(v -> onPlayClick(luckyWheelView, v));
        luckyWheelView.setLuckyRoundItemSelectedListener(this::onPositionSelected);
    }

    private int randomRound() {
        Random rand = new Random();
        int randomNum = rand.nextInt(10) + 15;
        return randomNum;
    }

    private void loadSpinLimit() {
        h.d.a.g.d.b getRequest = new h.d.a.g.d.b(this);
        getRequest.m("application/json");
        getRequest.c("Authorization", SessionPrefs.getStoredString("token", this));
        getRequest.r(AdUtils.decryptDes("https://api-host.example/") + "api/v1/checkspin/" + SessionPrefs.getStoredString("user_id", this));
        h.d.a.g.d.b request = getRequest;
        request
                .h(
                        String.class,
                        new h.d.a.g.a<String>() {
                            @Override
                            public void d(int statusCode, String responseBody, Map<String, String> responseHeaders, boolean cacheResponse, long cacheTtl, String networkMillis) {
                                System.out.println("spin limit==" +
                                        "" + responseBody);
                                try {
                                    final JSONObject object = new JSONObject(responseBody);
                                    int limit = object.getInt("spinlimit");
                                    int count = object.getInt("count");
                                    if (count == 0) {
                                        spinCountView.setText(String.valueOf(limit));
                                    } else {
                                        spinCountView.setText(String.valueOf(limit - count));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void a(int statusCode, String responseBody, Map<String, String> responseHeaders, boolean cacheResponse, long cacheTtl, String error) {
                            }
                        });
    }

    private void onPlayClick(LuckyWheelView luckyWheelView, View v) {
        int pos = randomPosition();
        luckyWheelView.c(pos);
        findViewById(R.id.play).setEnabled(false);
        findViewById(R.id.play).setAlpha(0.5f);
    }

    private int randomPosition(){
        Random rand = new Random();
        int[] arr = new int[] {1,2,3,4,5,6,7,8};
        int index = rand.nextInt(arr.length);
        return arr[index];
    }

    private void onPositionSelected(int i) {
        if (i == 1) {
            selectedPosition = Integer.parseInt(SessionPrefs.getStringPref("position_1", activity));
        }
        if (i == 2) {
            selectedPosition = Integer.parseInt(SessionPrefs.getStringPref("position_2", activity));
        }
        if (i == 3) {
            selectedPosition = Integer.parseInt(SessionPrefs.getStringPref("position_3", activity));
        }
        if (i == 4) {
            selectedPosition = Integer.parseInt(SessionPrefs.getStringPref("position_4", activity));
        }
        if (i == 5) {
            selectedPosition = Integer.parseInt(SessionPrefs.getStringPref("position_5", activity));
        }
        if (i == 6) {
            selectedPosition = Integer.parseInt(SessionPrefs.getStringPref("position_6", activity));
        }
        if (i == 7) {
            selectedPosition = Integer.parseInt(SessionPrefs.getStringPref("position_7", activity));
        }
        if (i == 8) {
            selectedPosition = Integer.parseInt(SessionPrefs.getStringPref("position_8", activity));
        }
        showRewardAd();
    }

    private void showBanner() {
        if (AdConfig.admobBannerEnabled) {
            AdUtils.showAdMobBanner(activity, binding.banner);
        } else if (AdConfig.facebookBannerEnabled) {
            AdUtils.showFacebookBanner(activity, binding.banner);
        } else if (AdConfig.startAppBannerEnabled) {
            AdUtils.addStartAppBanner(activity, binding.banner);
        }
    }

    private void showFallbackAd() {
        if (AdConfig.facebookInterstitialEnabled) {
            AdUtils.loadFacebookInterstitial(activity);
        } else if (AdConfig.googleInterstitialEnabled) {
            AdUtils.loadGoogleInterstitial(activity);
        } else if (AdConfig.startAppInterstitialEnabled) {
            AdUtils.showStartAppAd(activity);
        }
    }

    // Tries the enabled rewarded networks in order; the spin is credited after the reward
    private void showRewardAd() {
        if (canSpin) {
            progressDialog.showDialog();
            if (AdConfig.admobRewardedEnabled) {
                if (rewardedAd.isLoaded()) {
                    canSpin = false;
                    progressDialog.dismissDialog();
                    rewardedAd.show();
                } else if (AdConfig.facebookRewardedEnabled) {
                    if(rewardedVideoAd.isAdLoaded()) {
                        canSpin = false;
                        progressDialog.dismissDialog();
                        rewardedVideoAd.show();
                    } else if (AdConfig.startAppRewardedEnabled) {
                        if (startAppAd.isReady()) {
                            canSpin = false;
                            progressDialog.dismissDialog();
                            requestSpin(selectedPosition);
                            startAppAd.showAd();
                        } else {
                            progressDialog.dismissDialog();
                            canSpin = false;
                            requestSpin(selectedPosition);
                            showFallbackAd();
                        }
                    }
                }
            } else if (AdConfig.facebookRewardedEnabled) {
                if(rewardedVideoAd.isAdLoaded()) {
                    canSpin = false;
                    progressDialog.dismissDialog();
                    rewardedVideoAd.show();
                } else if (AdConfig.startAppRewardedEnabled) {
                    if (startAppAd.isReady()) {
                        canSpin = false;
                        progressDialog.dismissDialog();
                        requestSpin(selectedPosition);
                        startAppAd.showAd();
                    } else {
                        progressDialog.dismissDialog();
                        canSpin = false;
                        requestSpin(selectedPosition);
                        showFallbackAd();
                    }
                }
            } else if (AdConfig.startAppRewardedEnabled) {
                if (startAppAd.isReady()) {
                    canSpin = false;
                    progressDialog.dismissDialog();
                    requestSpin(selectedPosition);
                    startAppAd.showAd();
                } else {
                    progressDialog.dismissDialog();
                    canSpin = false;
                    requestSpin(selectedPosition);
                    showFallbackAd();
                }
            } else {
                progressDialog.dismissDialog();
                canSpin = false;
                requestSpin(selectedPosition);
                showFallbackAd();
            }
        }
    }

    private void loadAdMobRewardedAd() {
        rewardedAd = l_2.a(activity);
        rewardedAd.a(AdConfig.admobRewardedId, new d.a().d());
        rewardedAd.b(new com.google.android.gms.ads.y.d() {
            @Override
            public void M0(com.google.android.gms.ads.y.b rewardItem) {
                requestSpin(selectedPosition);
            }

            @Override
            public void onRewardedVideoCompleted() {
            }

            @Override
            public void L0() {
            }

            @Override
            public void E() {
            }

            @Override
            public void H0() {
            }

            @Override
            public void G0() {
            }

            @Override
            public void k0() {
            }

            @Override
            public void f0(int arg0) {
            }
        });
    }

    private void loadFacebookRewardedAd() {
        rewardedVideoAd = new RewardedVideoAd(activity, AdConfig.facebookRewardedId);

        RewardedVideoAdListener rewardedVideoAdListener = new RewardedVideoAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                rewardedVideoAd.loadAd();
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onRewardedVideoClosed() {

            }

            @Override
            public void onRewardedVideoCompleted() {
                requestSpin(selectedPosition);
            }
        };

        rewardedVideoAd.loadAd(
                rewardedVideoAd.buildLoadAdConfig()
                        .withAdListener(rewardedVideoAdListener)
                        .build());
    }

    private void loadStartAppAd() {
        startAppAd = new StartAppAd(activity);
        startAppAd.setVideoListener(() -> {

        });
        startAppAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, new AdEventListener() {
            @Override
            public void onReceiveAd(com.startapp.sdk.adsbase.Ad ad) {

            }

            @Override
            public void onFailedToReceiveAd(com.startapp.sdk.adsbase.Ad ad) {

            }
        });
    }

    private void requestSpin(int position) {
        progressDialog.showDialog();
        h.d.a.g.d.b getRequest = new h.d.a.g.d.b(this);
        getRequest.m("application/json");
        getRequest.c("Authorization", SessionPrefs.getStoredString("token", this));
        getRequest.o(new h.a.a.d(20000, 2, 1.0F));
        getRequest.r(AdUtils.decryptDes("https://api-host.example/") + "api/v1/cr_spin/" + SessionPrefs.getStoredString("user_id", this) + "/" + selectedPosition);
        h.d.a.g.d.b request = getRequest;
        request
                .h(
                        String.class,
                        new h.d.a.g.a<String>() {
                            @Override
                            public void d(int statusCode, String responseBody, Map<String, String> responseHeaders, boolean cacheResponse, long cacheTtl, String networkMillis) {
                                progressDialog.dismissDialog();
                                canSpin = true;
                                try {
                                    final JSONObject object = new JSONObject(responseBody);
                                    AdUtils.showGreetingDialog(activity, object.getString("data"), "show", "restart");
                                    findViewById(R.id.play).setEnabled(true);
                                    findViewById(R.id.play).setAlpha(1f);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void a(int statusCode, String responseBody, Map<String, String> responseHeaders, boolean cacheResponse, long cacheTtl, String error) {
                                progressDialog.dismissDialog();
                                AdUtils.showAlert(activity, "Try Again Later");
                            }
                        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
