/*
 * Shows the home list of offers and sends each tap, by its tag, either to another screen or to the
 * daily check-in. Each row takes its title, background and tag from SectionData. For a check-in,
 * showRewardedAd picks the first ready rewarded ad among Google, Facebook and StartApp, in that
 * order, and falls back to an interstitial. claimDailyReward sends a GET that credits the user's
 * daily reward and shows the server's message. onCreateView creates each rewarded ad object only
 * when its AdConfig flag is on, and showRewardedAd reads an ad object only under that same flag.
 */
package com.galrilor.diamonds.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.galrilor.diamonds.AdUtils;
import com.galrilor.diamonds.ProgressDialogHelper;
import com.galrilor.diamonds.R;
import com.galrilor.diamonds.SectionData;
import com.galrilor.diamonds.SessionPrefs;
import com.galrilor.diamonds.SpinActivity;
import com.galrilor.diamonds.WeburlActivity;
import com.galrilor.diamonds.WithdrawActivity;
import com.galrilor.diamonds.binding.HomeNewFragmentBinding;
import com.galrilor.diamonds.config.AdConfig;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import app.http.core.ResponseCallback;
import app.http.request.BaseRequest;
import app.http.request.GetRequest;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OffersFragment extends Fragment {
    /**
     * View binding inflated in onCreateView; the banner container, name label and offer list are
     * reached through it, so nothing here may run before onCreateView.
     */
    HomeNewFragmentBinding binding;
    /**
     * Progress dialog shown for the length of the check-in request and dismissed in both of its
     * callbacks.
     */
    ProgressDialogHelper loader;
    // Blocks further check-in attempts until a claim succeeds
    boolean canShowAd = true;
    /**
     * Facebook rewarded video; assigned only when AdConfig.facebookRewardedEnabled is true,
     * otherwise it stays null.
     */
    private RewardedVideoAd rewardedVideoAd;
    /**
     * Google rewarded video instance; assigned only when AdConfig.admobRewardedEnabled is true.
     */
    private com.google.android.gms.ads.reward.RewardedVideoAd googleRewardedAd;
    /**
     * StartApp ad loaded in rewarded-video mode; assigned only when
     * AdConfig.startAppRewardedEnabled is true.
     */
    private StartAppAd startAppAd;
    /**
     * Creates the Facebook rewarded ad and starts loading it with a listener attached through the
     * load config. Of the listener's callbacks, only onError and onRewardedVideoCompleted change
     * state; the others are empty or only log.
     */
    private void loadFacebookAd() {
        rewardedVideoAd = new RewardedVideoAd(getActivity(), AdConfig.facebookRewardedPlacementId);
        RewardedVideoAdListener rewardedVideoAdListener = new RewardedVideoAdListener() {

            @Override
            public void onError(Ad ad, AdError error) {
                // Starts another load as soon as an error is reported; this call passes no load
                // config.
                rewardedVideoAd.loadAd();
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d("TAG", "Rewarded video ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onRewardedVideoCompleted() {
                // The claim is sent when the video finishes playing, not when it is closed, so
                // closing early gives no reward.
                claimDailyReward();
            }

            @Override
            public void onRewardedVideoClosed() {
                Log.d("TAG", "Rewarded video ad closed!");
            }
        };
// Load the ad
        rewardedVideoAd.loadAd(
                rewardedVideoAd.buildLoadAdConfig()
                        .withAdListener(rewardedVideoAdListener)
                        .build());
    }
    /**
     * Replaces whatever fragment sits in R.id.container of the parent manager. No back-stack entry
     * is added, so Back does not return to this list.
     */
    private void openFragment(Fragment next){
        FragmentTransaction fragmentTransaction = getParentFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.container, next);
        fragmentTransaction.commit();
    }
    /**
     * At most one banner is added, with AdMob checked first, then Facebook, then StartApp; if all
     * three flags are off the banner area is left empty.
     */
    private void showBanner(){
        if(AdConfig.admobBannerEnabled){
            AdUtils.showAdMobBanner(getActivity(), binding.BANNER);
        }else if(AdConfig.facebookBannerEnabled){
            AdUtils.showFacebookBanner(getActivity(), binding.BANNER);
        }else if(AdConfig.startAppBannerEnabled){
            AdUtils.addStartAppBanner(getActivity(), binding.BANNER);
        }
    }
    /**
     * Picks at most one interstitial provider in the order Facebook, Google, StartApp; with all
     * three flags off it does nothing.
     */
    private void showInterstitial(){
        if(AdConfig.facebookInterstitialEnabled){
            AdUtils.loadFacebookInterstitial(getActivity());
        }else if (AdConfig.googleInterstitialEnabled){
            AdUtils.loadGoogleInterstitial(getActivity());
        }else if (AdConfig.startAppInterstitialEnabled){
            AdUtils.showStartAppAd(getActivity());
        }
    }
    /**
     * Walks the enabled providers and acts on the first one that is ready. Example: AdMob enabled
     * but not loaded, Facebook enabled and loaded: the Facebook video is shown, canShowAd becomes
     * false, and the claim follows from onRewardedVideoCompleted. With AdMob enabled but not
     * loaded and Facebook disabled, nothing happens at all. Only the StartApp and interstitial
     * paths call claimDailyReward directly.
     */
    private void showRewardedAd(){
        if(canShowAd){
            if(AdConfig.admobRewardedEnabled){
                if (googleRewardedAd.isLoaded()) {
                    // Cleared before the ad opens; the claim for this path comes from onRewarded
                    // in loadGoogleRewardedAd.
                    canShowAd = false;
                    googleRewardedAd.show();
                }else{
                    if(AdConfig.facebookRewardedEnabled){
                        if (rewardedVideoAd.isAdLoaded()){
                            canShowAd = false;
                            rewardedVideoAd.show();
                        }else{
                            if(AdConfig.startAppRewardedEnabled){
                                if(startAppAd.isReady()){
                                    canShowAd = false;
                                    // For StartApp the claim is sent before the ad is shown, so
                                    // the credit does not wait for the video to finish.
                                    claimDailyReward();
                                    startAppAd.showAd();
                                }else{ //Show Interstitial
                                    // No rewarded ad is ready, so the reward is claimed straight
                                    // away and an interstitial is requested in its place.
                                    claimDailyReward();
                                    showInterstitial();
                                }
                            }
                        }
                    }

                }
            }else{
                if(AdConfig.facebookRewardedEnabled){
                    if (rewardedVideoAd.isAdLoaded()){
                        canShowAd = false;
                        rewardedVideoAd.show();
                    }else{
                        if(AdConfig.startAppRewardedEnabled){
                            if(startAppAd.isReady()){
                                // In this branch the StartApp ad is shown first and the claim sent
                                // after it.
                                startAppAd.showAd();
                                claimDailyReward();
                            }else{ //Show Interstitial
                                canShowAd = false;
                                claimDailyReward();
                                showInterstitial();
                            }
                        }
                    }
                }else{
                    if(AdConfig.startAppRewardedEnabled){
                        if(startAppAd.isReady()){
                            canShowAd = false;
                            claimDailyReward();
                            startAppAd.showAd();
                        }else{ //Show Interstitial
                            canShowAd = false;
                            claimDailyReward();
                            showInterstitial();
                        }
                    }else{
                        //Show Interstitial
                        canShowAd = false;
                        // With no rewarded provider enabled, every check-in claims directly and
                        // shows an interstitial.
                        claimDailyReward();
                        showInterstitial();
                    }
                }
            }
        }
    }

    /**
     * Loads a StartApp rewarded video. Its video and load listeners are empty, so readiness is
     * checked only through isReady() in showRewardedAd.
     */
    private void loadStartAppAd(){
        startAppAd = new StartAppAd(getActivity());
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
     * Loads the Google rewarded ad. Of its listener callbacks, only onRewarded acts, and it claims the
     * daily reward.
     */
    private void loadGoogleRewardedAd() {
        // Fetches the rewarded-video instance for the current activity and loads the unit from
        // AdConfig with a default request.
        googleRewardedAd =  com.google.android.gms.ads.MobileAds.getRewardedVideoAdInstance(getActivity());
        googleRewardedAd.loadAd(AdConfig.admobRewardedUnitId,
                new com.google.android.gms.ads.AdRequest.Builder().build());

        googleRewardedAd.setRewardedVideoAdListener(new com.google.android.gms.ads.reward.RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoCompleted() {

            }

            @Override
            public void onRewardedVideoStarted() {

            }

            @Override
            public void onRewardedVideoAdLeftApplication() {

            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int errorCode) {

            }

            @Override
            public void onRewardedVideoAdOpened() {

            }

            @Override
            public void onRewardedVideoAdLoaded() {

            }

            @Override
            public void onRewardedVideoAdClosed() {

            }

            @Override
            public void onRewarded(final com.google.android.gms.ads.reward.RewardItem rewardItem) {
                claimDailyReward();
            }
        });
    }
    /**
     * Shows the loader and sends an authorized GET for the stored user's daily reward. On success
     * it re-enables canShowAd and shows the "data" string of the JSON reply in a greeting dialog.
     * On failure it dismisses the loader and alerts "Try Again Later".
     */
    private void claimDailyReward(){
        loader.showDialog();
        BaseRequest<GetRequest> request = new GetRequest(getActivity());
        request.setContentType("application/json");
        request.addHeader("Authorization", SessionPrefs.getStoredString("token", getActivity()));
        // The URL is the base from AdUtils.decryptDes followed by the path and user id; for
        // user_id "42" the path ends in "api/v1/cr_daily/42".
        request.setUrl(AdUtils.decryptDes("https://rewards-api.example/")+"api/v1/cr_daily/"+SessionPrefs.getStoredString("user_id", getActivity()));
        request.execute(String.class, new ResponseCallback<String>() {
            @Override
            public void onSuccess(int statusCode, String response, Map<String, String> headers, boolean notModified, long networkTimeMs, String errorMsg) {
                loader.dismissDialog();
                // Reset before parsing, so a reply that fails to parse still re-enables check-in.
                canShowAd = true;
                try {
                    JSONObject res = new JSONObject(response);

                    // A reply without a string "data" field throws JSONException; the catch only
                    // prints the trace and no dialog appears.
                    AdUtils.showGreetingDialog(getActivity(), res.getString("data"), "show", "close");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String response, Map<String, String> headers, boolean notModified, long networkTimeMs, String errorMsg) {
                loader.dismissDialog();
                AdUtils.showAlert(getActivity(), "Try Again Later");
            }
        });


    }
    /**
     * Builds the binding and the loader first, because the ad loads and later claims use them. It
     * then starts a load for each enabled rewarded provider, adds the banner and fills the offer
     * list.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = HomeNewFragmentBinding.inflate(getLayoutInflater());
        loader = new ProgressDialogHelper(getActivity());
        binding.tvName.setText(SessionPrefs.getStoredString("name", getActivity()));
        if(AdConfig.admobRewardedEnabled){
            loadGoogleRewardedAd();
        }
        if(AdConfig.facebookRewardedEnabled){
            loadFacebookAd();
        }
        if(AdConfig.startAppRewardedEnabled){
            loadStartAppAd();
        }
        showBanner();
        binding.listView.setExpanded(true);
        // The adapter's row count comes from SectionData.titles, so icons and tags must hold at
        // least as many entries or getView will index past their end.
        OfferAdapter adapter = new OfferAdapter(getActivity(), SectionData.titles, SectionData.icons, SectionData.tags);
        binding.listView.setAdapter(adapter);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Inner class so that row taps can call the fragment's ad, navigation and claim methods
     * directly.
     */
    class OfferAdapter extends ArrayAdapter<String> {
        Context context;
        int[] backgrounds;
        String[] titles;
        String[] actions;

        /**
         * Backgrounds and actions are matched to titles by position; the superclass sizes the list
         * from titles.
         */
        public OfferAdapter(@NonNull Context context, String[] titles, int[] backgrounds, String[]actions) {
            super(context, R.layout.item_offer, titles);
            this.context = context;
            this.titles = titles;
            this.backgrounds = backgrounds;
            this.actions = actions;
        }

        /**
         * Routes by tag. "daily_checkin" goes to showRewardedAd with no interstitial. Each of the
         * other known tags requests an interstitial and then opens its screen. An unknown tag
         * matches no case and does nothing.
         */
        private void onOfferClicked(String tag, View view){
            switch(tag){
                case "daily_checkin":
                    showRewardedAd();
                    break;

                case "spin":
                    showInterstitial();
                    Intent spinIntent = new Intent(getActivity(), SpinActivity.class);
                    startActivity(spinIntent);
                    break;
                case "video":
                    showInterstitial();
                    openFragment(new VideoOffersFragment());
                    break;

                case "app":
                    showInterstitial();
                    openFragment(new RewardAppsFragment());
                    break;
                case "visit":
                    showInterstitial();
                    Intent webIntent = new Intent(getActivity(), WeburlActivity.class);
                    startActivity(webIntent);
                    break;
                case "reward":
                    showInterstitial();
                    Intent redeemIntent = new Intent(getActivity(), WithdrawActivity.class);
                    startActivity(redeemIntent);
                    break;
            }

        }
        /**
         * Inflates a fresh row on every call without reusing convertView. Each row gets its own
         * click listener, bound to the tag at its position.
         */
        @NonNull
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View row =  layoutInflater.inflate(R.layout.item_offer, parent, false);
            TextView title = row.findViewById(R.id.title);
            RelativeLayout layout = row.findViewById(R.id.layout);
            layout.setBackgroundResource(backgrounds[position]);
            title.setText(titles[position]);
            // Captured as a local so the click lambda keeps this row's tag.
            String tag = actions[position];

            row.setOnClickListener((view) ->{
                onOfferClicked(tag,view);

            });
            return row;
        }
    }


}
