// Stand-in for StartApp's Ad: a marker passed to AdEventListener (never, here).
package com.startapp.sdk.adsbase;

public class Ad {
}
