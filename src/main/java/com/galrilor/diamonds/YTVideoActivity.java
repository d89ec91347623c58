/*
 * Plays a YouTube video for a countdown set in the launch intent and, when the countdown ends,
 * shows one rewarded ad and asks the server to credit the video. onCreate preloads rewarded ads
 * from each enabled network among AdMob, Audience Network and StartApp, shows a banner and starts
 * the timer. onFinish calls showAd, which picks the first enabled network with a ready ad. For
 * AdMob and Facebook the credit request is sent from their reward callbacks; otherwise showAd
 * sends it directly. Leaving the screen cancels the timer.
 */
package com.galrilor.diamonds;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.android.volley.DefaultRetryPolicy;
import com.galrilor.diamonds.binding.YouTubeVideoBinding;
import app.http.core.ResponseCallback;
import app.http.request.GetRequest;
import com.galrilor.diamonds.config.AdConfig;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class YTVideoActivity extends AppCompatActivity {

    /**
     * Each of the three ad objects is created in onCreate only when its AdConfig flag is set, and
     * showAd checks the same flags before using them.
     */
    private com.google.android.gms.ads.reward.RewardedVideoAd rewardedAd;
    private RewardedVideoAd rewardedVideoAd;
    private StartAppAd startAppAd;

    YouTubeVideoBinding binding;
    ProgressDialogHelper progressDialog;
    YouTubePlayerView playerView;
    /**
     * id goes into the credit URL; videoId is what the player loads.
     */
    String id, videoId;
    Activity activity;
    CountDownTimer timer;
    /**
     * Countdown length from the "timer" extra, held both in seconds and in milliseconds.
     */
    int timerSeconds, timerMillis;
    TextView timerText;
    CircularProgressBar progressBar;
    /**
     * Cleared on the first showAd call, so the ad and the credit request happen at most once per
     * screen.
     */
    private boolean canShowAd = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = YouTubeVideoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        activity = this;
        progressDialog = new ProgressDialogHelper(this);
        //ads
        if (AdConfig.admobRewardedEnabled) {
            loadRewardedAd();
        }
        if (AdConfig.facebookRewardedEnabled) {
            loadFacebookRewardedAd();
        }
        if (AdConfig.startAppRewardedEnabled) {
            loadStartAppAd();
        }
        showBanner();
        timerText = findViewById(R.id.tvTimer);
        progressBar = findViewById(R.id.progressBars);
        // The "timer" extra must be a decimal string; a missing or non-numeric value throws here
        // and the screen fails to open.
        timerSeconds = Integer.parseInt(getIntent().getStringExtra("timer"));
        videoId = getIntent().getStringExtra("video_id");
        id = getIntent().getStringExtra("id");
        timerMillis = timerSeconds * 1000;

        playerView = findViewById(R.id.youtube_player_view);
        // Registered as a lifecycle observer so the player follows the activity's lifecycle.
        getLifecycle().addObserver(playerView);
        playerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(YouTubePlayer youTubePlayer) {
                // The second argument is the start time, so playback begins at second 1.
                youTubePlayer.loadVideo(videoId, 1f);
            }
        });
        // Ticks once per second. For timer "30" the countdown runs 30000 ms, and with 15 s left
        // the bar shows 100 * 15 / 30 = 50.
        timer = new CountDownTimer(timerMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long timeLeft = millisUntilFinished / 1000;
                progressBar.setProgress(100f * timeLeft / timerSeconds);
                if (timerText != null)
                    timerText.setText(String.valueOf(timeLeft));
            }

            // Runs only if neither back nor destroy cancelled the timer first.
            @Override
            public void onFinish() {
                // when the timer finishes
                showAd();
            }
        }.start();
    }

    /**
     * Loads an AdMob rewarded video; its credit request is sent only from onRewarded, after the
     * user earns the reward.
     */
    private void loadRewardedAd() {
        rewardedAd = MobileAds.getRewardedVideoAdInstance(activity);
        rewardedAd.loadAd(AdConfig.admobRewardedUnitId,
                new AdRequest.Builder().build());
        rewardedAd.setRewardedVideoAdListener(new com.google.android.gms.ads.reward.RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoCompleted() {

            }

            @Override
            public void onRewarded(com.google.android.gms.ads.reward.RewardItem rewardItem) {
                requestReward();
            }

            @Override
            public void onRewardedVideoAdClosed() {

            }

            @Override
            public void onRewardedVideoAdLeftApplication() {

            }

            @Override
            public void onRewardedVideoStarted() {

            }

            @Override
            public void onRewardedVideoAdOpened() {

            }

            @Override
            public void onRewardedVideoAdLoaded() {

            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int errorCode) {

            }
        });
    }

    /**
     * Shows the progress dialog and sends an authorized GET to the credit endpoint, built from the
     * decrypted base URL, the stored user_id and this screen's id. On success the JSON body's data
     * string is shown in the greeting dialog; bad JSON or a failed request shows a try-again alert
     * instead.
     */
    private void requestReward() {
        progressDialog.showDialog();
        GetRequest getRequest = new GetRequest(this);
        getRequest.setContentType("application/json");
        getRequest.addHeader("Authorization", SessionPrefs.getStoredString("token", this));
        // 20-second timeout and up to 2 retries; backoff multiplier 1.0 keeps each retry's timeout
        // at 20 seconds.
        getRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 2, 1.0f));
        getRequest.setUrl(AdUtils.decryptDes("https://backend.example/") + "api/v1/cr_video/" + SessionPrefs.getStoredString("user_id", this) + "/" + id);
        getRequest.execute(String.class, new ResponseCallback<String>() {
            @Override
            public void onSuccess(int statusCode, String response, Map<String, String> headers, boolean notModified, long networkTimeMs, String errorMsg) {
                // Dismissed before parsing so the progress dialog closes whether or not the JSON
                // is valid.
                progressDialog.dismissDialog();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    AdUtils.showGreetingDialog(activity, jsonObject.getString("data"), "show", "close");
                } catch (JSONException e) {
                    e.printStackTrace();
                    AdUtils.showAlertDialog(activity, "Try Again Later");
                }
            }

            @Override
            public void onFailure(int statusCode, String response, Map<String, String> headers, boolean notModified, long networkTimeMs, String errorMsg) {
                AdUtils.showAlertDialog(activity, "Try Again Later");
                progressDialog.dismissDialog();
            }
        });
    }

    /**
     * Loads an Audience Network rewarded video; credit is requested from onRewardedVideoCompleted,
     * and any error immediately requests another load.
     */
    private void loadFacebookRewardedAd() {
        rewardedVideoAd = new RewardedVideoAd(activity, AdConfig.facebookRewardedPlacementId);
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

    /**
     * Every menu item, including the toolbar's up arrow, acts as back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }

    /**
     * Shows an interstitial and cancels the timer before leaving, so onFinish cannot run showAd
     * after the user has gone.
     */
    @Override
    public void onBackPressed() {
        showInterstitial();
        timer.cancel();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Also cancelled here to cover exits that do not pass through onBackPressed.
        timer.cancel();
        super.onDestroy();
    }

    /**
     * Takes a View so it fits a click handler; it behaves like pressing back.
     */
    public void back(View view) {
        onBackPressed();
    }

    /**
     * Tries networks in the order AdMob, Facebook, StartApp, skipping disabled ones and moving on
     * when an enabled one has no ad ready. AdMob and Facebook leave the credit request to their
     * callbacks, while a ready StartApp ad and every fallback call requestReward at once, and the
     * fallback also shows an interstitial. Example: with AdMob enabled but not loaded and Facebook
     * disabled, the AdMob else branch runs requestReward then showInterstitial.
     */
    private void showAd() {
        if (canShowAd) {
            if (AdConfig.admobRewardedEnabled) {
                if (rewardedAd.isLoaded()) {
                    canShowAd = false;
                    rewardedAd.show();
                } else if (AdConfig.facebookRewardedEnabled) {
                    if (rewardedVideoAd.isAdLoaded()) {
                        canShowAd = false;
                        rewardedVideoAd.show();
                    } else if (AdConfig.startAppRewardedEnabled) {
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
                } else {
                    canShowAd = false;
                    requestReward();
                    showInterstitial();
                }
            } else if (AdConfig.facebookRewardedEnabled) {
                if (rewardedVideoAd.isAdLoaded()) {
                    canShowAd = false;
                    rewardedVideoAd.show();
                } else if (AdConfig.startAppRewardedEnabled) {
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
            } else if (AdConfig.startAppRewardedEnabled) {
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

    /**
     * The first enabled banner network is used, in the order AdMob, Facebook, StartApp; with none
     * enabled no banner is added.
     */
    private void showBanner() {
        if (AdConfig.admobBannerEnabled) {
            AdUtils.showAdMobBanner(activity, binding.BANNER);
        } else if (AdConfig.facebookBannerEnabled) {
            AdUtils.showFacebookBanner(activity, binding.BANNER);
        } else if (AdConfig.startAppBannerEnabled) {
            AdUtils.addStartAppBanner(activity, binding.BANNER);
        }
    }

    /**
     * The first enabled interstitial is used, in the order Facebook, AdMob, StartApp; the Facebook
     * and AdMob loaders show their ad once it arrives.
     */
    private void showInterstitial() {
        if (AdConfig.facebookInterstitialEnabled) {
            AdUtils.loadFacebookInterstitial(activity);
        } else if (AdConfig.googleInterstitialEnabled) {
            AdUtils.loadGoogleInterstitial(activity);
        } else if (AdConfig.startAppInterstitialEnabled) {
            AdUtils.showStartAppAd(activity);
        }
    }

    /**
     * Preloads a StartApp rewarded video so showAd can check isReady; its listeners are empty, so
     * StartApp credit never comes from a callback.
     */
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
