// Stand-in for Facebook Audience Network's Ad: a marker for an ad passed to listeners.
package com.facebook.ads;

/**
 * Declares no methods, unlike the library's Ad, which has destroy() and getPlacementId().
 */
public interface Ad {
}
