/*
 * Lists the rewards the user can redeem points for, loaded once from the server into a one-column
 * RecyclerView. It also shows a rewarded ad when the user leaves. onCreate creates the adapter
 * over items, preloads rewarded ads for each network enabled in AdConfig, shows one banner and
 * calls loadRewards if online. Both the system back and the back(View) handler call showRewardAd
 * before finishing. All ad callbacks here are empty, so these ads grant nothing and never call the
 * server.
 */
package com.galrilor.diamonds;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import app.http.core.ResponseCallback;
import app.http.request.GetRequest;
import com.android.volley.DefaultRetryPolicy;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.galrilor.diamonds.adapters.ProductAdapter;
import com.galrilor.diamonds.binding.WithdrawBinding;
import com.galrilor.diamonds.config.AdConfig;
import com.galrilor.diamonds.model.ProductItem;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawActivity extends AppCompatActivity {

    Activity activity;
    WithdrawBinding binding;
    /**
     * Shared by reference with ProductAdapter; loadRewards appends to it and then notifies the
     * adapter.
     */
    List<ProductItem> items;
    ProductAdapter adapter;

    /**
     * Created only when its AdConfig flag is set, as are fbRewardedAd and startAppAd; showRewardAd
     * checks the same flags before using them.
     */
    private com.google.android.gms.ads.reward.RewardedVideoAd adMobRewardedAd;

    private RewardedVideoAd fbRewardedAd;
    private StartAppAd startAppAd;
    /**
     * Set false once an ad is shown; it stays true when no ad was ready.
     */
    boolean canShowAd = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = WithdrawBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        activity = this;
        items = new ArrayList<>();

        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        adapter = new ProductAdapter(this, items);
        binding.recyclerView.setAdapter(adapter);

        if (AdConfig.admobRewardedEnabled)
            loadAdMob();
        if (AdConfig.facebookRewardedEnabled)
            loadFacebookAd();
        if (AdConfig.startAppRewardedEnabled)
            loadStartAppAd();
        showBanner();

        // Offline: no request is made, an alert shows the no_internet string, and the list stays
        // empty.
        if (AdUtils.isNetworkConnected(this))
            loadRewards();
        else AdUtils.showAlert(activity, getString(R.string.no_internet));
    }

    /**
     * Takes a View to match the click-handler signature, and follows the same path as the system
     * back button.
     */
    public void back(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The ad show is requested before super.onBackPressed finishes the activity; the activity
        // finishes whether or not an ad was shown.
        showRewardAd();
        super.onBackPressed();
    }

    private void loadAdMob() {
        adMobRewardedAd = MobileAds.getRewardedVideoAdInstance(activity);
        adMobRewardedAd.loadAd(AdConfig.admobRewardedUnitId, new AdRequest.Builder().build());
        // All callbacks are empty, so onRewarded gives no credit here, unlike the AdMob listener
        // in WebviewActivity.
        adMobRewardedAd.setRewardedVideoAdListener(new com.google.android.gms.ads.reward.RewardedVideoAdListener() {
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
            public void onRewarded(RewardItem rewardItem) {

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

    private void loadFacebookAd() {
        fbRewardedAd = new RewardedVideoAd(activity, AdConfig.facebookRewardedPlacementId);
        RewardedVideoAdListener listener = new RewardedVideoAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // On any error the listener asks for a new load, so the ad may still be ready when
                // the user goes back.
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

            // Completion is ignored; watching the video gives nothing on this screen.
            @Override
            public void onRewardedVideoCompleted() {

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

    /**
     * GETs api/v1/rewards with the stored token, then appends one ProductItem per entry of "data"
     * when "success" is 1. Every outcome hides the spinner, and failures show the empty view.
     */
    private void loadRewards() {

        GetRequest getRequest = new GetRequest(this);
        getRequest.setContentType("application/json");
        getRequest.addHeader("Authorization", SessionPrefs.getStoredString("token", this));
        // 20 s first timeout and up to 2 retries; with a multiplier of 1, each retry doubles the
        // timeout.
        getRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 2, 1f));
        getRequest.setUrl(AdUtils.decryptDes("https://api.example/") + "api/v1/rewards");
        getRequest.execute(String.class, new ResponseCallback<String>() {
            @Override
            public void onFailure(int statusCode, String response, Map<String, String> headers, boolean notModified, long networkTimeMs, String errorMsg) {
                binding.progressBar.setVisibility(View.GONE);
                binding.noData.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(int statusCode, String response, Map<String, String> headers, boolean notModified, long networkTimeMs, String errorMsg) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int success = jsonObject.getInt("success");
                    if (success == 1) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");

                        // Entries are appended without clearing first. This holds only because
                        // loadRewards runs once, from onCreate.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Per-entry catch: an element missing id, title, image, description,
                            // points or pointvalue is skipped, and the others are kept.
                            try {
                                JSONObject object = jsonArray.getJSONObject(i);
                                ProductItem item = new ProductItem();
                                item.setId(object.getString("id"));
                                item.setTitle(object.getString("title"));
                                item.setImage(object.getString("image"));
                                item.setDetail(object.getString("description"));
                                // "points" becomes the amount and "pointvalue" the original
                                // amount, both kept as strings.
                                item.setAmount(object.getString("points"));
                                item.setOriginalAmount(object.getString("pointvalue"));
                                items.add(item);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        // A success value other than 1 shows the empty view and adds nothing.
                        binding.noData.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    binding.noData.setVisibility(View.VISIBLE);
                }
                // Reached after both a good parse and a parse failure, so the spinner always stops
                // and the adapter redraws.
                binding.progressBar.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void showBanner() {
        // Only the first enabled network shows a banner, in the order AdMob, Facebook, StartApp.
        if (AdConfig.admobBannerEnabled) {
            AdUtils.showAdMobBanner(activity, binding.banner);
        } else if (AdConfig.facebookBannerEnabled) {
            AdUtils.showFacebookBanner(activity, binding.banner);
        } else if (AdConfig.startAppBannerEnabled) {
            AdUtils.addStartAppBanner(activity, binding.banner);
        }
    }

    // Shows at most one rewarded ad, trying AdMob, then Facebook, then StartApp
    private void showRewardAd() {
        // Same cascade as in WebviewActivity, but with no claimReward and no fallback
        // interstitial. If no enabled network has an ad ready, nothing is shown and canShowAd
        // stays true.
        if (canShowAd) {
            if (AdConfig.admobRewardedEnabled) {
                if (adMobRewardedAd.isLoaded()) {
                    canShowAd = false;
                    adMobRewardedAd.show();
                } else if (AdConfig.facebookRewardedEnabled) {
                    if (fbRewardedAd.isAdLoaded()) {
                        canShowAd = false;
                        fbRewardedAd.show();
                    } else if (AdConfig.startAppRewardedEnabled) {
                        if (startAppAd.isReady()) {
                            canShowAd = false;
                            startAppAd.showAd();
                        }
                    }
                }
            } else if (AdConfig.facebookRewardedEnabled) {
                if (fbRewardedAd.isAdLoaded()) {
                    canShowAd = false;
                    fbRewardedAd.show();
                } else if (AdConfig.startAppRewardedEnabled) {
                    if (startAppAd.isReady()) {
                        canShowAd = false;
                        startAppAd.showAd();
                    }
                }
            } else if (AdConfig.startAppRewardedEnabled) {
                if (startAppAd.isReady()) {
                    canShowAd = false;
                    startAppAd.showAd();
                }
            }
        }
    }

    private void loadStartAppAd() {
        // Its listeners are empty; showRewardAd only checks isReady before calling showAd.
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
