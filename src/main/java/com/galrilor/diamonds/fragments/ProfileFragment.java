/*
 * Shows the user's profile, with the stored email, name and phone from SessionPrefs filled into
 * the layout. Each time the view is created it adds a banner from the first enabled provider and
 * requests an interstitial.
 */
package com.galrilor.diamonds.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.galrilor.diamonds.AdUtils;
import com.galrilor.diamonds.SessionPrefs;
import com.galrilor.diamonds.binding.ProfileFragmentBinding;
import com.galrilor.diamonds.config.AdConfig;
import com.startapp.sdk.adsbase.StartAppAd;

public class ProfileFragment extends Fragment {
    ProfileFragmentBinding binding;
    public ProfileFragment() {
        new StartAppAd(getActivity());
    }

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
     * Interstitial priority is Facebook, then Google, then StartApp; with no flag set nothing is
     * requested.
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
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding has to exist before showBanner, which places the banner in binding.BANNER.
        binding = ProfileFragmentBinding.inflate(getLayoutInflater());
        showBanner();
        // Runs on every view creation, so returning to this tab requests another interstitial.
        showInterstitial();
        binding.email.setText(SessionPrefs.getStoredString("email", getActivity()));
        binding.username.setText(SessionPrefs.getStoredString("name", getActivity()));
        binding.mobile.setText(SessionPrefs.getStoredString("phone", getActivity()));
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();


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
