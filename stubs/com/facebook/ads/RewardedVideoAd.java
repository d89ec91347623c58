// Stand-in for Facebook Audience Network's RewardedVideoAd: never loads, shows nothing, never calls its listener.
package com.facebook.ads;

import android.content.Context;

public class RewardedVideoAd implements Ad {
    public RewardedVideoAd(Context context, String placementId) {
    }

    public void loadAd() {
    }

    public void loadAd(RewardedVideoLoadAdConfig config) {
    }

    public RewardedVideoLoadConfigBuilder buildLoadAdConfig() {
        return new RewardedVideoLoadConfigBuilder();
    }

    /**
     * Always false, even after loadAd; the library's returns true once an ad has loaded.
     */
    public boolean isAdLoaded() {
        return false;
    }

    public boolean show() {
        return false;
    }

    public static class RewardedVideoLoadAdConfig {
        RewardedVideoLoadAdConfig() {
        }
    }

    public static class RewardedVideoLoadConfigBuilder {
        RewardedVideoLoadConfigBuilder() {
        }

        /** The listener is kept nowhere: it is never called. */
        public RewardedVideoLoadConfigBuilder withAdListener(RewardedVideoAdListener listener) {
            return this;
        }

        public RewardedVideoLoadAdConfig build() {
            return new RewardedVideoLoadAdConfig();
        }
    }
}
