// Stand-in for the Google Mobile Ads SDK: the reward of a watched rewarded video.
package com.google.android.gms.ads.reward;

/**
 * Carries no type or amount, unlike the SDK's reward.
 */
public class RewardItem {
}
