// Stand-in for Facebook Audience Network's InterstitialAd: never loads, shows nothing, never calls its listener.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    public InterstitialAd(Context context, String placementId) {
    }

    public void loadAd(InterstitialLoadAdConfig config) {
    }

    public InterstitialLoadConfigBuilder buildLoadAdConfig() {
        return new InterstitialLoadConfigBuilder();
    }

    /**
     * Always false; the library's show() returns true when the ad is displayed.
     */
    public boolean show() {
        return false;
    }

    public static class InterstitialLoadAdConfig {
        InterstitialLoadAdConfig() {
        }
    }

    public static class InterstitialLoadConfigBuilder {
        InterstitialLoadConfigBuilder() {
        }

        /** The listener is kept nowhere: it is never called. */
        public InterstitialLoadConfigBuilder withAdListener(InterstitialAdListener listener) {
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return new InterstitialLoadAdConfig();
        }
    }
}
