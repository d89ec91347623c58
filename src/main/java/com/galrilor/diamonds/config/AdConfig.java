/*
 * Holds process-wide ad settings as public static, non-final fields, so any class can read them
 * and any code can change them at runtime.
 */
package com.galrilor.diamonds.config;

/**
 * Ad switches and unit ids. Every network is switched on, so each reward flow runs its whole ad
 * chain; no ad unit exists here, so the ids are empty.
 */
public class AdConfig {

    /**
     * Banner switches, one per network; the next two groups do the same for interstitial and
     * rewarded ads.
     */
    public static boolean admobBannerEnabled = true;
    public static boolean facebookBannerEnabled = true;
    public static boolean startAppBannerEnabled = true;

    public static boolean googleInterstitialEnabled = true;
    public static boolean facebookInterstitialEnabled = true;
    public static boolean startAppInterstitialEnabled = true;

    public static boolean admobRewardedEnabled = true;
    public static boolean facebookRewardedEnabled = true;
    public static boolean startAppRewardedEnabled = true;

    public static String admobBannerId = "";
    public static String admobInterstitialId = "";
    public static String admobRewardedUnitId = "";
    public static String facebookBannerId = "";
    public static String facebookInterstitialId = "";
    public static String facebookRewardedPlacementId = "";
}
