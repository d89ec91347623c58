/*
 * Runs a prize wheel whose eight slices come from stored preferences, and credits each spin
 * through the server around an ad. onCreate loads whichever rewarded ads are enabled, shows a
 * banner, fetches the remaining spin count and builds the wheel. A tap on play spins to a random
 * slice, and the wheel's callback records that slice's value in selectedPosition and calls
 * showRewardAd. That method either shows a rewarded ad, whose reward callback calls requestSpin,
 * or calls requestSpin at once and shows an interstitial. canSpin and the play button's enabled
 * state act as shared locks, and only requestSpin's callbacks release them.
 */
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
import com.android.volley.DefaultRetryPolicy;
import com.galrilor.diamonds.binding.SpinBinding;
import app.http.core.ResponseCallback;
import app.http.request.GetRequest;
import com.galrilor.diamonds.config.AdConfig;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import rubikstudio.library.LuckyWheelView;
import rubikstudio.library.model.LuckyItem;

public class SpinActivity extends AppCompatActivity {
    SpinBinding binding;
    Activity activity;
    ProgressDialogHelper progressDialog;
    /**
     * Shows the spins left; only loadSpinLimit writes to it.
     */
    TextView spinCountView;

    /**
     * Each ad object is created only when its AdConfig flag is on, and showRewardAd checks the
     * same flags before touching it, so a disabled network leaves its field null.
     */
    private RewardedVideoAd rewardedVideoAd;
    private com.google.android.gms.ads.reward.RewardedVideoAd rewardedAd;
    private StartAppAd startAppAd;

    /**
     * Holds the eight wheel slices in preference order, position_1 through position_8.
     */
    List<LuckyItem> prizes = new ArrayList<>();
    /**
     * Holds the number parsed from the landed slice's label, not the slice index; requestSpin puts
     * this value into the credit URL.
     */
    private int selectedPosition;
    /**
     * Cleared as soon as an ad or credit path starts and set back only in requestSpin's callbacks,
     * so showRewardAd ignores any further wheel result until the server answers.
     */
    private boolean canSpin = true;

    public void back(View view) {
        onBackPressed();
    }

    /**
     * Finishes this screen and explicitly starts MainActivity before the default back handling
     * runs.
     */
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

        // Ads are requested here so they can load while the user spins; showRewardAd falls through
        // to other networks when one is not ready yet.
        if (AdConfig.admobRewardedEnabled) loadAdMobRewardedAd();
        if (AdConfig.facebookRewardedEnabled) loadFacebookRewardedAd();
        if (AdConfig.startAppRewardedEnabled) loadStartAppAd();
        showBanner();

        spinCountView = findViewById(R.id.spinvideopoint);
        loadSpinLimit();
        LuckyWheelView luckyWheelView = findViewById(R.id.luckyWheel);
        // Play starts enabled and dimming-free; each tap disables it until requestSpin's callback
        // turns it back on.
        findViewById(R.id.play).setEnabled(true);
        findViewById(R.id.play).setAlpha(1f);

        // Add prizes
        LuckyItem p1 = new LuckyItem();
        // Each slice takes its label from position_N and its colour from pc_N. Color.parseColor
        // throws on a malformed value such as "red1", so all eight pc_ preferences must hold
        // colours like "#FF0000" before this screen opens.
        p1.topText = SessionPrefs.getStringPref("position_1", activity);
        p1.color = Color.parseColor(SessionPrefs.getStringPref("pc_1", activity));
        prizes.add(p1);

        LuckyItem p2 = new LuckyItem();
        p2.topText = SessionPrefs.getStringPref("position_2", activity);
        p2.color = Color.parseColor(SessionPrefs.getStringPref("pc_2", activity));
        prizes.add(p2);

        LuckyItem p3 = new LuckyItem();
        p3.topText = SessionPrefs.getStringPref("position_3", activity);
        p3.color = Color.parseColor(SessionPrefs.getStringPref("pc_3", activity));
        prizes.add(p3);

        LuckyItem p4 = new LuckyItem();
        p4.topText = SessionPrefs.getStringPref("position_4", activity);
        p4.color = Color.parseColor(SessionPrefs.getStringPref("pc_4", activity));
        prizes.add(p4);

        LuckyItem p5 = new LuckyItem();
        p5.topText = SessionPrefs.getStringPref("position_5", activity);
        p5.color = Color.parseColor(SessionPrefs.getStringPref("pc_5", activity));
        prizes.add(p5);

        LuckyItem p6 = new LuckyItem();
        p6.topText = SessionPrefs.getStringPref("position_6", activity);
        p6.color = Color.parseColor(SessionPrefs.getStringPref("pc_6", activity));
        prizes.add(p6);

        LuckyItem p7 = new LuckyItem();
        p7.topText = SessionPrefs.getStringPref("position_7", activity);
        p7.color = Color.parseColor(SessionPrefs.getStringPref("pc_7", activity));
        prizes.add(p7);

        LuckyItem p8 = new LuckyItem();
        p8.topText = SessionPrefs.getStringPref("position_8", activity);
        p8.color = Color.parseColor(SessionPrefs.getStringPref("pc_8", activity));
        prizes.add(p8);

        luckyWheelView.setData(prizes);
        // The turn count is set once per onCreate from randomRound, so every spin during one visit
        // uses the same count.
        luckyWheelView.setRound(randomRound());
        findViewById(R.id.play).setOnClickListener(v -> onPlayClick(luckyWheelView, v));
        luckyWheelView.setLuckyRoundItemSelectedListener(this::onPositionSelected);
    }

    /**
     * nextInt(10) yields 0 to 9, so the result ranges from 15 to 24.
     */
    private int randomRound() {
        Random rand = new Random();
        return rand.nextInt(10) + 15;
    }

    /**
     * Sends a GET to checkspin/<user_id> with the stored token as the Authorization header. A
     * parse error is only printed and a failure is ignored, so the counter keeps whatever it
     * showed before.
     */
    private void loadSpinLimit() {
        GetRequest getRequest = new GetRequest(this);
        getRequest.setContentType("application/json");
        getRequest.addHeader("Authorization", SessionPrefs.getStoredString("token", this));
        getRequest.setUrl(AdUtils.decryptDes("https://api-host.example/") + "api/v1/checkspin/" + SessionPrefs.getStoredString("user_id", this));
        getRequest
                .execute(
                        String.class,
                        new ResponseCallback<String>() {
                            @Override
                            public void onSuccess(int statusCode, String response, Map<String, String> headers, boolean notModified, long networkTimeMs, String errorMsg) {
                                System.out.println("spin limit==" +
                                        "" + response);
                                try {
                                    final JSONObject object = new JSONObject(response);
                                    int limit = object.getInt("spinlimit");
                                    int count = object.getInt("count");
                                    // The remaining count is limit minus count. For example,
                                    // spinlimit 10 and count 3 show 7, and count 0 shows the limit
                                    // itself.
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
                            public void onFailure(int statusCode, String response, Map<String, String> headers, boolean notModified, long networkTimeMs, String errorMsg) {
                            }
                        });
    }

    /**
     * The target slice is chosen here, before the animation starts, so the wheel only plays out a
     * result already picked. Play stays disabled and at half opacity until requestSpin finishes.
     */
    private void onPlayClick(LuckyWheelView luckyWheelView, View v) {
        int pos = randomPosition();
        luckyWheelView.startLuckyWheelWithTargetIndex(pos);
        findViewById(R.id.play).setEnabled(false);
        findViewById(R.id.play).setAlpha(0.5f);
    }

    /**
     * Picks uniformly among 1 to 8, the same numbers onPositionSelected maps to the position_
     * preferences.
     */
    private int randomPosition(){
        Random rand = new Random();
        int[] arr = new int[] {1,2,3,4,5,6,7,8};
        int index = rand.nextInt(arr.length);
        return arr[index];
    }

    /**
     * Maps the wheel's reported value 1 to 8 to that slice's label and parses it as an int, so
     * every position_N label must be a whole number such as "50", or Integer.parseInt throws
     * NumberFormatException. A value outside 1 to 8 leaves selectedPosition at its previous value.
     * The ad step starts only after the value is stored, so the reward callbacks read the new one.
     */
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

    /**
     * Uses only the first enabled network, in the order AdMob, Facebook, StartApp. With none
     * enabled, this method shows nothing.
     */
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
     * Picks the first enabled interstitial, in the order Facebook, Google, StartApp. It is called
     * only after requestSpin has already run, so the credit never depends on this ad.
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

    // Tries the enabled rewarded networks in order; the spin is credited after the reward
    private void showRewardAd() {
        // Every branch clears canSpin and dismisses the progress dialog. For AdMob and Facebook
        // the credit waits for their reward callbacks, while on the StartApp and fallback paths
        // requestSpin runs before any ad shows. For example, with AdMob enabled but not loaded and
        // Facebook disabled, control reaches the final else of the AdMob block, which credits the
        // spin and shows an interstitial.
        if (canSpin) {
            progressDialog.showDialog();
            if (AdConfig.admobRewardedEnabled) {
                // Nothing calls requestSpin on this path; the AdMob listener's onRewarded does so
                // once the user earns the reward.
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
                            // StartApp's video listener is empty, so on this path the spin is
                            // credited here, before the ad is shown.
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
                } else {
                    progressDialog.dismissDialog();
                    canSpin = false;
                    requestSpin(selectedPosition);
                    showFallbackAd();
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
                } else {
                    progressDialog.dismissDialog();
                    canSpin = false;
                    requestSpin(selectedPosition);
                    showFallbackAd();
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

    /**
     * Loads one AdMob rewarded video through the MobileAds instance, with the listener set after
     * loadAd. Only onRewarded acts, crediting the current selectedPosition. None of these
     * callbacks reloads the ad, so showRewardAd relies on isLoaded each time.
     */
    private void loadAdMobRewardedAd() {
        rewardedAd = MobileAds.getRewardedVideoAdInstance(activity);
        rewardedAd.loadAd(AdConfig.admobRewardedUnitId, new AdRequest.Builder().build());
        rewardedAd.setRewardedVideoAdListener(new com.google.android.gms.ads.reward.RewardedVideoAdListener() {
            @Override
            public void onRewarded(com.google.android.gms.ads.reward.RewardItem rewardItem) {
                requestSpin(selectedPosition);
            }

            @Override
            public void onRewardedVideoCompleted() {
            }

            @Override
            public void onRewardedVideoAdOpened() {
            }

            @Override
            public void onRewardedVideoAdClosed() {
            }

            @Override
            public void onRewardedVideoAdLoaded() {
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
            }

            @Override
            public void onRewardedVideoStarted() {
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int errorCode) {
            }
        });
    }

    /**
     * onError requests another load straight away, so a failing placement keeps retrying.
     * Completion of the video credits the current selectedPosition.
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

    /**
     * Loads one StartApp rewarded video. Its load and video listeners are empty, so readiness is
     * known only through isReady in showRewardAd.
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

    /**
     * Sends a GET to cr_spin/<user_id>/<value> with the stored token. Every caller passes
     * selectedPosition, and the URL reads that field directly. The retry policy allows a 20000 ms
     * timeout per try with up to 2 retries and a backoff multiplier of 1.0, so each try waits
     * about 20 seconds.
     */
    private void requestSpin(int position) {
        progressDialog.showDialog();
        GetRequest getRequest = new GetRequest(this);
        getRequest.setContentType("application/json");
        getRequest.addHeader("Authorization", SessionPrefs.getStoredString("token", this));
        getRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 2, 1.0F));
        getRequest.setUrl(AdUtils.decryptDes("https://api-host.example/") + "api/v1/cr_spin/" + SessionPrefs.getStoredString("user_id", this) + "/" + selectedPosition);
        getRequest
                .execute(
                        String.class,
                        new ResponseCallback<String>() {
                            @Override
                            public void onSuccess(int statusCode, String response, Map<String, String> headers, boolean notModified, long networkTimeMs, String errorMsg) {
                                // Both callbacks reset canSpin and re-enable play, and they are
                                // the only place the spin lock is released. On success the
                                // server's "data" string is shown in the greeting dialog.
                                progressDialog.dismissDialog();
                                canSpin = true;
                                try {
                                    final JSONObject object = new JSONObject(response);
                                    AdUtils.showGreetingDialog(activity, object.getString("data"), "show", "restart");
                                    findViewById(R.id.play).setEnabled(true);
                                    findViewById(R.id.play).setAlpha(1f);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    AdUtils.showAlert(activity, "Try Again Later");
                                    findViewById(R.id.play).setEnabled(true);
                                    findViewById(R.id.play).setAlpha(1f);
                                }
                            }

                            @Override
                            public void onFailure(int statusCode, String response, Map<String, String> headers, boolean notModified, long networkTimeMs, String errorMsg) {
                                // A failed credit still frees the wheel, so the user can spin
                                // again after the alert.
                                progressDialog.dismissDialog();
                                AdUtils.showAlert(activity, "Try Again Later");
                                canSpin = true;
                                findViewById(R.id.play).setEnabled(true);
                                findViewById(R.id.play).setAlpha(1f);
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
