// Stand-in for StartApp's StartAppAd: never ready, shows nothing, never calls its listeners.
package com.startapp.sdk.adsbase;

import android.content.Context;

import com.startapp.sdk.adsbase.adlisteners.AdEventListener;
import com.startapp.sdk.adsbase.adlisteners.VideoListener;

public class StartAppAd {
    public enum AdMode {
        REWARDED_VIDEO
    }

    public StartAppAd(Context context) {
    }

    public boolean showAd() {
        return false;
    }

    /**
     * Always false, even after loadAd.
     */
    public boolean isReady() {
        return false;
    }

    public void setVideoListener(VideoListener listener) {
    }

    public void loadAd(AdMode mode, AdEventListener listener) {
    }
}
