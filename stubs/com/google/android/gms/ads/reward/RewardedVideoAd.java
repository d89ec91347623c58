// Stand-in for Google Mobile Ads' RewardedVideoAd: never loads, shows nothing, never calls its listener.
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    public RewardedVideoAd() {
    }

    public void loadAd(String adUnitId, AdRequest request) {
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
    }

    /**
     * Always false, even after loadAd.
     */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
