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

/**
 * Read-only profile showing the stored email, name and phone. A banner and an interstitial are
 * requested each time the view is created.
 */
public class ProfileFragment extends Fragment {
    ProfileFragmentBinding binding;
    public ProfileFragment() {
        new StartAppAd(h());
    }

    private void showBanner(){
        if(AdConfig.admobBannerEnabled){
            AdUtils.showAdMobBanner(h(), binding.banner);
        }else if(AdConfig.facebookBannerEnabled){
            AdUtils.showFacebookBanner(h(), binding.banner);
        }else if(AdConfig.startAppBannerEnabled){
            AdUtils.addStartAppBanner(h(), binding.banner);
        }
    }
    private void showInterstitial(){
        if(AdConfig.facebookInterstitialEnabled){
            AdUtils.loadFacebookInterstitial(h());
        }else if (AdConfig.googleInterstitialEnabled){
            AdUtils.loadGoogleInterstitial(h());
        }else if (AdConfig.startAppInterstitialEnabled){
            AdUtils.showStartAppAd(h());
        }
    }
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ProfileFragmentBinding.inflate(w());
        showBanner();
        // Shown on every view creation, not just the first.
        showInterstitial();
        // These fields come from the local session store, not from a server request.
        binding.email.setText(SessionPrefs.getStoredString("email", h()));
        binding.username.setText(SessionPrefs.getStoredString("name", h()));
        binding.mobile.setText(SessionPrefs.getStoredString("phone", h()));
        return binding.getRoot();
    }

    @Override
    public void h0() {
        super.h0();


    }

    @Override
    public void s0() {
        super.s0();

    }

    @Override
    public void x0() {
        super.x0();

    }




}
