package com.galrilor.diamonds;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.e;

import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.galrilor.diamonds.binding.YouTubeVideoBinding;
import com.galrilor.diamonds.config.AdConfig;
import com.google.android.gms.ads.d;
import com.google.android.gms.ads.l_2;
import com.google.android.gms.ads.y.c;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class YTVideoActivity extends e {

    private c rewardedAd;
    private RewardedVideoAd rewardedVideoAd;
    private StartAppAd startAppAd;

    YouTubeVideoBinding binding;
    ProgressDialogHelper progressDialog;
    YouTubePlayerView playerView;
    String videoToken, videoId;
    Activity activity;
    CountDownTimer timer;
    int timerSeconds, timerMillis;
    TextView timerText;
    CircularProgressBar progressBar;
    private boolean canShowAd = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = YouTubeVideoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        activity = this;
        progressDialog = new ProgressDialogHelper(this);
        //ads
        if (AdConfig.useAdMobRewarded) {
            loadRewardedAd();
        }
        if (AdConfig.useFacebookRewarded) {
            loadFacebookRewardedAd();
        }
        if (AdConfig.useStartAppRewarded) {
            loadStartAppAd();
        }
        showBanner();
        timerText = findViewById(R.id.tvTimer);
        progressBar = findViewById(R.id.progressBars);
        timerSeconds = Integer.parseInt(getIntent().getStringExtra("timer"));
        getIntent().getStringExtra("point");
        videoId = getIntent().getStringExtra("video_id");
        videoToken = getIntent().getStringExtra("");
        SessionPrefs.getStoredString("user_id", this);
        timerMillis = timerSeconds * 1000;

        playerView = findViewById(R.id.youtube_player_view);
        a().a(playerView);
        playerView.j(new h.f.a.i.a.g.a() {
            @Override
            public void h(h.f.a.i.a.e youTubePlayer) {
                youTubePlayer.f(videoId, 1f);
            }
        });
        timer = new CountDownTimer(timerMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long timeLeft = millisUntilFinished / 1000;
                progressBar.setProgress(60f);
                if (timerText != null)
                    timerText.setText(String.valueOf(timeLeft));
            }

            @Override
            public void onFinish() {
                // when the timer finishes
                showAd();
            }
        }.start();
    }

    private void loadRewardedAd() {
        rewardedAd = l_2.a(activity);
        rewardedAd.a(AdConfig.admobRewardedId,
                new d.a().d());
        rewardedAd.b(new com.google.android.gms.ads.y.d() {
            @Override
            public void onRewardedVideoCompleted() {

            }

            @Override
            public void M0(com.google.android.gms.ads.y.b rewardItem) {
                requestReward();
            }

            @Override
            public void E() {

            }

            @Override
            public void G0() {

            }

            @Override
            public void k0() {

            }

            @Override
            public void L0() {

            }

            @Override
            public void H0() {

            }

            @Override
            public void f0(int errorCode) {

            }
        });
    }

    private void requestReward() {
        progressDialog.showDialog();
        h.d.a.g.d.b getRequest = new h.d.a.g.d.b(this);
        getRequest.m("application/json");
        getRequest.c("Authorization", SessionPrefs.getStoredString("token", this));
        getRequest.o(new h.a.a.d(20000, 2, 1.0f));
        getRequest.r(AdUtils.decryptDes("https://backend.example/") + "api/v1/cr_video/" + SessionPrefs.getStoredString("user_id", this) + "/" + videoToken);
        getRequest.h(String.class, new h.d.a.g.a<String>() {
            @Override
            public void d(int i, String s, Map<String, String> map, boolean z, long j, String message) {
                progressDialog.dismissDialog();
                try {
                    JSONObject jSONObject = new JSONObject(s);
                    AdUtils.showGreetingDialog(activity, jSONObject.getString("data"), "show", "close");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void a(int i, String s, Map<String, String> map, boolean z, long j, String message) {
                AdUtils.showAlertDialog(activity, "Try Again Later");
                progressDialog.dismissDialog();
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
            public void onRewardedVideoCompleted() {
                requestReward();
            }

            @Override
            public void onRewardedVideoClosed() {

            }
        };
        rewardedVideoAd.loadAd(rewardedVideoAd.buildLoadAdConfig().withAdListener(rewardedVideoAdListener).build());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        showInterstitial();
        timer.cancel();
        super.onBackPressed();
    }

    public void back(View view) {
        showInterstitial();
        onBackPressed();
    }

    private void showAd() {
        if (canShowAd) {
            if (AdConfig.useAdMobRewarded) {
                if (rewardedAd.isLoaded()) {
                    canShowAd = false;
                    rewardedAd.show();
                } else if (AdConfig.useFacebookRewarded) {
                    if (rewardedVideoAd.isAdLoaded()) {
                        canShowAd = false;
                        rewardedVideoAd.show();
                    } else if (AdConfig.useStartAppRewarded) {
                        if (startAppAd.isReady()) {
                            canShowAd = false;
                            requestReward();
                            startAppAd.showAd();
                        } else {
                            canShowAd = false;
                            requestReward();
                            showInterstitial();
                        }
                    }
                }
            } else if (AdConfig.useFacebookRewarded) {
                if (rewardedVideoAd.isAdLoaded()) {
                    canShowAd = false;
                    rewardedVideoAd.show();
                } else if (AdConfig.useStartAppRewarded) {
                    if (startAppAd.isReady()) {
                        canShowAd = false;
                        requestReward();
                        startAppAd.showAd();
                    } else {
                        canShowAd = false;
                        requestReward();
                        showInterstitial();
                    }
                }
            } else if (AdConfig.useStartAppRewarded) {
                if (startAppAd.isReady()) {
                    canShowAd = false;
                    requestReward();
                    startAppAd.showAd();
                } else {
                    canShowAd = false;
                    requestReward();
                    showInterstitial();
                }
            } else {
                canShowAd = false;
                requestReward();
                showInterstitial();
            }
        }
    }

    private void showBanner() {
        if (AdConfig.useAdMobBanner) {
            AdUtils.showAdMobBanner(activity, binding.banner);
        } else if (AdConfig.useFacebookBanner) {
            AdUtils.showFacebookBanner(activity, binding.banner);
        } else if (AdConfig.useStartAppBanner) {
            AdUtils.addStartAppBanner(activity, binding.banner);
        }
    }

    private void showInterstitial() {
        if (AdConfig.useFacebookInterstitial) {
            AdUtils.loadFacebookInterstitial(activity);
        } else if (AdConfig.useAdMobInterstitial) {
            AdUtils.loadGoogleInterstitial(activity);
        } else if (AdConfig.useStartAppInterstitial) {
            AdUtils.showStartAppAd(activity);
        }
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
}
