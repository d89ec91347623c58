// Stand-in for Google Mobile Ads' RewardItem: the reward a rewarded ad would grant.
package com.google.android.gms.ads.reward;

/**
 * Has no getType() or getAmount(), unlike the library's.
 */
public interface RewardItem {
}
