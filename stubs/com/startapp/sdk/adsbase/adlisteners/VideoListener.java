// Stand-in for StartApp's VideoListener: never called here.
package com.startapp.sdk.adsbase.adlisteners;

public interface VideoListener {
    void onVideoCompleted();
}
