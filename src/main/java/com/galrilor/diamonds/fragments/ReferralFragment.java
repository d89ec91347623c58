/*
 * Shows the user's referral code with copy and share buttons. Copy first tries to show a rewarded
 * ad from the first ready provider, Google, Facebook or StartApp, and then puts the code on the
 * clipboard. Share requests an interstitial and opens the system chooser with an invite message
 * holding the code and a store link. None of the rewarded-ad listeners here grants anything, and
 * canShowAd is set only to false after its initial true. Once any branch clears it, later copy
 * taps skip the ad and only copy.
 */
package com.galrilor.diamonds.fragments;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.galrilor.diamonds.AdUtils;
import com.galrilor.diamonds.ProgressDialogHelper;
import com.galrilor.diamonds.R;
import com.galrilor.diamonds.SessionPrefs;
import com.galrilor.diamonds.binding.InviteFragmentBinding;
import com.galrilor.diamonds.config.AdConfig;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

public class ReferralFragment extends Fragment {
    /**
     * View binding inflated in onCreateView; it holds the code field, buttons and banner
     * container.
     */
    InviteFragmentBinding binding;
    /**
     * Progress dialog shown while a rewarded ad is being chosen.
     */
    ProgressDialogHelper loader;
    private RewardedVideoAd rewardedVideoAd;
    private com.google.android.gms.ads.reward.RewardedVideoAd googleRewardedAd;
    private StartAppAd startAppAd;
    /**
     * Starts true and is only ever set to false within this class, which limits the ad to one
     * showing per fragment instance.
     */
    private boolean canShowAd = true;
    /**
     * At most one banner, with AdMob checked first, then Facebook, then StartApp.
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
     * Interstitial priority is Facebook, Google, StartApp.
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
     * Shows the loader, then takes the first ready provider in the order Google, Facebook,
     * StartApp, falling back to an interstitial. Each branch that shows an ad or falls back
     * dismisses the loader first and clears canShowAd. Example: AdMob disabled, Facebook enabled
     * but not loaded, StartApp ready: the StartApp ad is shown.
     */
    private void showRewardedAd(){
        if(canShowAd){
            loader.showDialog();
            if(AdConfig.admobRewardedEnabled){
                // Reads googleRewardedAd only under admobRewardedEnabled, the same flag under
                // which onCreateView assigned it.
                if (googleRewardedAd.isLoaded()) {
                    canShowAd = false;
                    loader.dismissDialog();
                    googleRewardedAd.show();
                }else{
                    if(AdConfig.facebookRewardedEnabled){
                        if (rewardedVideoAd.isAdLoaded()){
                            canShowAd = false;
                            loader.dismissDialog();
                            rewardedVideoAd.show();
                        }else{
                            if(AdConfig.startAppRewardedEnabled){
                                if(startAppAd.isReady()){
                                    canShowAd = false;
                                    loader.dismissDialog();
                                    startAppAd.showAd();
                                }else{ //Show Interstitial
                                    loader.dismissDialog();
                                    canShowAd = false;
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
                        loader.dismissDialog();
                        rewardedVideoAd.show();
                    }else{
                        if(AdConfig.startAppRewardedEnabled){
                            if(startAppAd.isReady()){
                                canShowAd = false;
                                loader.dismissDialog();
                                startAppAd.showAd();
                            }else{ //Show Interstitial
                                loader.dismissDialog();
                                canShowAd = false;
                                showInterstitial();
                            }
                        }
                    }
                }else{
                    if(AdConfig.startAppRewardedEnabled){
                        if(startAppAd.isReady()){
                            canShowAd = false;
                            loader.dismissDialog();
                            startAppAd.showAd();
                        }else{ //Show Interstitial
                            loader.dismissDialog();
                            canShowAd = false;
                            showInterstitial();
                        }
                    }else{
                        //Show Interstitial
                        loader.dismissDialog();
                        canShowAd = false;
                        showInterstitial();
                    }
                }
            }
        }
    }
    /**
     * Loads a StartApp rewarded video with empty listeners, so isReady() in showRewardedAd is the
     * only readiness check.
     */
    private void loadStartAppAd(){
        startAppAd = new StartAppAd(getActivity());
        startAppAd.setVideoListener(() -> {

        });

        startAppAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {

            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {

            }
        });
    }
    /**
     * Loads the Google rewarded unit from AdConfig. Every listener callback is empty, including
     * onRewarded, so watching the video changes nothing here.
     */
    private void loadGoogleRewardedAd() {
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
            }
        });
    }
    /**
     * Creates and loads the Facebook rewarded ad. Only onError acts, and it starts a new load with
     * no config.
     */
    private void loadFacebookAd() {
        rewardedVideoAd = new RewardedVideoAd(getActivity(), AdConfig.facebookRewardedPlacementId);
        RewardedVideoAdListener rewardedVideoAdListener = new RewardedVideoAdListener() {

            @Override
            public void onError(com.facebook.ads.Ad ad, AdError error) {
                rewardedVideoAd.loadAd();
            }

            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {
            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {
            }

            @Override
            public void onRewardedVideoCompleted() {
            }

            @Override
            public void onRewardedVideoClosed() {
            }
        };
// Load the ad
        rewardedVideoAd.loadAd(
                rewardedVideoAd.buildLoadAdConfig()
                        .withAdListener(rewardedVideoAdListener)
                        .build());
    }
    /**
     * showRewardedAd returns without waiting for the ad, so the code is copied whatever the ad
     * outcome. The clip holds the code text shown on screen.
     */
    private void onCopyClicked(View view){
        showRewardedAd();
        ClipboardManager clipboard = (ClipboardManager)getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("link", binding.code.getText().toString());
        clipboard.setPrimaryClip(clip);
        Toast.makeText(getActivity(), "Code coppied to clipboard!", Toast.LENGTH_SHORT).show();
    }
    /**
     * Requests an interstitial, then builds a plain-text ACTION_SEND with the app name as subject
     * and the invite text as body.
     */
    private void onShareClicked(View view){
        showInterstitial();
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT,getString(R.string.app_name));
        // The text is rebuilt from the code field on each tap. The store link uses this app's
        // package name.
        sendIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml("")+" Download " +
                "Reward App and earn daliy pocket money. Hurry! Use my referral code "+(binding.code.getText().toString())+" on signup.\n\nDownload link: https://play.google.com/store/apps/details?id="+getActivity().getPackageName());
        sendIntent.setType("text/plain");
        // createChooser always shows the system picker titled "Share", even if a default sharing
        // app is set.
        startActivity(Intent.createChooser(sendIntent, "Share"));
    }
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding and loader are created before the ad loads and click listeners, since
        // showRewardedAd uses the loader.
        binding = InviteFragmentBinding.inflate(getLayoutInflater());
        loader = new ProgressDialogHelper(getActivity());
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
        // The code is read with getStringPref under "referid", unlike the getStoredString calls in
        // the other fragments.
        binding.code.setText(SessionPrefs.getStringPref("referid", getContext()));
        binding.copy.setOnClickListener((v) -> {
            onCopyClicked(v);
        });
        binding.invite.setOnClickListener((v) -> {
            onShareClicked(v);
        });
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
}
