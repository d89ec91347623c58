/*
 * Opens a web page in a WebView for a countdown, then shows a rewarded ad and asks the server to
 * credit the visit. The intent supplies url, id and timer, where timer is a number of seconds as a
 * string. The CountDownTimer drives the circular progress and the text, and its onFinish calls
 * showRewardAd. Rewarded ads from up to three networks are preloaded in onCreate according to
 * AdConfig flags. Credit goes through claimReward, either from an ad's reward callback or directly
 * when no rewarded ad is ready. canShowAd makes the reward step run once per activity instance.
 */
package com.galrilor.diamonds;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.http.core.ResponseCallback;
import app.http.request.GetRequest;
import com.android.volley.DefaultRetryPolicy;

import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.galrilor.diamonds.binding.WebViewBinding;
import com.galrilor.diamonds.config.AdConfig;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WebviewActivity extends AppCompatActivity {

    /**
     * Item id taken from the intent and sent as the last path segment of the claim request.
     */
    String id;
    Activity activity;
    CircularProgressBar circularProgress;
    /**
     * Countdown length in seconds from the "timer" extra; also the divisor for the progress
     * percentage.
     */
    int timerSeconds;
    TextView timerText;
    WebView webView;
    WebViewBinding binding;
    int timerMillis;
    String url;
    ProgressBar progressBar;
    /**
     * Created only when AdConfig.admobRewardedEnabled is set. fbRewardedAd and startAppAd follow
     * the same pattern with their own flags, so showRewardAd reads each one only behind its flag.
     */
    private com.google.android.gms.ads.reward.RewardedVideoAd adMobRewardedAd;

    private RewardedVideoAd fbRewardedAd;
    private StartAppAd startAppAd;
    ProgressDialogHelper progressDialog;
    /**
     * Every path through showRewardAd clears this flag, so any later call does nothing.
     */
    boolean canShowAd = true;
    CountDownTimer timer;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = WebViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        activity = this;

        // Ads start loading here so they have the whole countdown to become ready before
        // showRewardAd checks them.
        if (AdConfig.admobRewardedEnabled)
            loadAdMob();
        if (AdConfig.facebookRewardedEnabled)
            loadFacebookAd();
        if (AdConfig.startAppRewardedEnabled)
            loadStartAppAd();
        showBanner();

        progressDialog = new ProgressDialogHelper(activity);
        webView = findViewById(R.id.webview);
        progressBar = findViewById(R.id.pb);
        timerText = findViewById(R.id.tvTimer);
        circularProgress = findViewById(R.id.progressBars);
        setSupportActionBar(binding.toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The extra must be a decimal integer string; a missing or non-numeric value makes
        // parseInt throw, and onCreate fails.
        timerSeconds = Integer.parseInt(getIntent().getStringExtra("timer"));
        timerMillis = timerSeconds * 1000;

        url = getIntent().getStringExtra("url");
        id = getIntent().getStringExtra("id");

        // Ticks once a second. Example: timer "30" gives 30000 ms; with 25000 ms left,
        // secondsRemaining is 25 and the progress is 100*25/30 ≈ 83.3.
        timer = new CountDownTimer(timerMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long secondsRemaining = millisUntilFinished / 1000;
                // The 100f factor makes the result a float percentage of the full countdown.
                circularProgress.setProgress(100f * secondsRemaining / timerSeconds);
                if (timerText != null) {
                    timerText.setText(String.valueOf(secondsRemaining));
                }
            }

            @Override
            public void onFinish() {
                // Reaching zero is the only trigger for the reward step; leaving earlier runs
                // onDestroy, which cancels the timer, so nothing is claimed.
                showRewardAd();
            }
        }.start();

        // A plain WebViewClient keeps link navigation inside this WebView.
        webView.setWebViewClient(new WebViewClient());

        webView.loadUrl(url);
        webView.getSettings().setJavaScriptEnabled(true);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // The bar is shown on every progress update and hidden once the page reports 100.
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(progress);
                if (progress == 100) {
                    progressBar.setVisibility(View.GONE);
                }
                super.onProgressChanged(view, progress);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops pending ticks and onFinish, so showRewardAd never runs after the activity is gone.
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves like the back button.
        onBackPressed();
        return true;
    }

    private void loadAdMob() {
        // Credit from AdMob comes only through onRewarded; the other callbacks are empty, so a
        // load failure or closing the ad early gives no credit.
        adMobRewardedAd = MobileAds.getRewardedVideoAdInstance(activity);
        adMobRewardedAd.loadAd(AdConfig.admobRewardedUnitId, new AdRequest.Builder().build());
        adMobRewardedAd.setRewardedVideoAdListener(new com.google.android.gms.ads.reward.RewardedVideoAdListener() {
            @Override
            public void onRewarded(RewardItem rewardItem) {
                claimReward();
            }

            @Override
            public void onRewardedVideoAdClosed() {

            }

            @Override
            public void onRewardedVideoAdLeftApplication() {

            }

            @Override
            public void onRewardedVideoAdLoaded() {

            }

            @Override
            public void onRewardedVideoAdOpened() {

            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int errorCode) {

            }

            @Override
            public void onRewardedVideoStarted() {

            }

            @Override
            public void onRewardedVideoCompleted() {

            }
        });

    }

    /**
     * Sends a GET to cr_web/<user_id>/<id> with the stored token. On success it dismisses
     * progressDialog and shows the server's "data" text in a greeting dialog. A body that is not
     * JSON or lacks "data" is only logged. On failure only an alert is shown.
     */
    private void claimReward() {
        GetRequest getRequest = new GetRequest(this);
        getRequest.setContentType("application/json");
        getRequest.addHeader("Authorization", SessionPrefs.getStoredString("token", this));
        getRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 2, 1f));
        getRequest.setUrl(AdUtils.decryptDes("https://api.example/") + "api/v1/cr_web/" + SessionPrefs.getStoredString("user_id", this) + "/" + id);
        getRequest.execute(String.class, new ResponseCallback<String>() {
            @Override
            public void onFailure(int statusCode, String response, Map<String, String> headers, boolean notModified, long networkTimeMs, String errorMsg) {
                AdUtils.showAlert(activity, "Try Again Later");
            }

            @Override
            public void onSuccess(int statusCode, String response, Map<String, String> headers, boolean notModified, long networkTimeMs, String errorMsg) {
                progressDialog.dismissDialog();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    AdUtils.showGreetingDialog(activity, jsonObject.getString("data"), "show", "close");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void loadFacebookAd() {
        // On any error the listener asks for another load, so a failed preload may still be ready
        // by the time the countdown ends.
        fbRewardedAd = new RewardedVideoAd(activity, AdConfig.facebookRewardedPlacementId);
        RewardedVideoAdListener listener = new RewardedVideoAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                fbRewardedAd.loadAd();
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
                // Facebook credit is given when the video completes, not when it is closed.
                claimReward();
            }

            @Override
            public void onRewardedVideoClosed() {

            }
        };

        fbRewardedAd.loadAd(
                fbRewardedAd.buildLoadAdConfig()
                        .withAdListener(listener)
                        .build());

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

    /**
     * Interstitial used when no rewarded ad was shown. It takes the first enabled of Facebook,
     * Google and StartApp, which is a different order from the banner.
     */
    private void showFallbackAd() {
        if (AdConfig.facebookInterstitialEnabled) {
            AdUtils.loadFacebookInterstitial(activity);
        } else if (AdConfig.googleInterstitialEnabled) {
            AdUtils.loadGoogleInterstitial(activity);
        } else if (AdConfig.startAppInterstitialEnabled) {
            AdUtils.showStartAppAd(activity);
        }
    }

    // Shows at most one rewarded ad, trying AdMob, then Facebook, then StartApp
    private void showRewardAd() {
        // Cascade: an enabled network whose ad is not loaded falls through to the next enabled
        // one. AdMob and Facebook claim later through their listeners. The StartApp path and every
        // nothing-ready path call claimReward at once; StartApp then shows its ad, and the others
        // try showFallbackAd. Example: only Facebook enabled but not loaded means the reward is
        // claimed and a fallback interstitial is tried.
        if (canShowAd) {
            if (AdConfig.admobRewardedEnabled) {
                if (adMobRewardedAd.isLoaded()) {
                    // The flag is set before show, so a repeat call cannot show a second ad.
                    canShowAd = false;
                    adMobRewardedAd.show();
                } else if (AdConfig.facebookRewardedEnabled) {
                    if (fbRewardedAd.isAdLoaded()) {
                        canShowAd = false;
                        fbRewardedAd.show();
                    } else if (AdConfig.startAppRewardedEnabled) {
                        if (startAppAd.isReady()) {
                            canShowAd = false;
                            // StartApp's video listener is empty, so the claim is made up front
                            // rather than on completion.
                            claimReward();
                            startAppAd.showAd();
                        } else {
                            canShowAd = false;
                            claimReward();
                            showFallbackAd();
                        }
                    } else {
                        canShowAd = false;
                        claimReward();
                        showFallbackAd();
                    }
                } else {
                    canShowAd = false;
                    claimReward();
                    showFallbackAd();
                }
            } else if (AdConfig.facebookRewardedEnabled) {
                if (fbRewardedAd.isAdLoaded()) {
                    canShowAd = false;
                    fbRewardedAd.show();
                } else if (AdConfig.startAppRewardedEnabled) {
                    if (startAppAd.isReady()) {
                        canShowAd = false;
                        claimReward();
                        startAppAd.showAd();
                    } else {
                        canShowAd = false;
                        claimReward();
                        showFallbackAd();
                    }
                } else {
                    canShowAd = false;
                    claimReward();
                    showFallbackAd();
                }
            } else if (AdConfig.startAppRewardedEnabled) {
                if (startAppAd.isReady()) {
                    canShowAd = false;
                    claimReward();
                    startAppAd.showAd();
                } else {
                    canShowAd = false;
                    claimReward();
                    showFallbackAd();
                }
            } else {
                canShowAd = false;
                claimReward();
                showFallbackAd();
            }
        }
    }

    private void loadStartAppAd() {
        // The video listener and load callbacks are empty; readiness is checked later only through
        // isReady.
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
