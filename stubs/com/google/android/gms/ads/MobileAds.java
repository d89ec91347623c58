// Stand-in for Google Mobile Ads' MobileAds: ads are not rebuilt here, so initialisation does nothing.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.reward.RewardedVideoAd;

public final class MobileAds {
    private MobileAds() {
    }

    /** Does nothing; the listener is never called. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
    }

    /** Returns a rewarded ad that never loads. */
    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        // A new object on every call; the library returns one shared RewardedVideoAd.
        return new RewardedVideoAd();
    }
}
