// Stand-in for Facebook Audience Network's AdError: the stand-in ads never produce one.
package com.facebook.ads;

/**
 * Has no error code or message, unlike the library's AdError.
 */
public class AdError {
}
