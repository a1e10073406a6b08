/*
 * Stand-in for Google Mobile Ads' RewardItem (not served): the reward handed to
 * OnUserEarnedRewardListener.
 */
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    int getAmount();

    String getType();
}
