// Stand-in for the Google Mobile Ads SDK: the reward a completed video would grant.
package com.google.android.gms.ads.reward;

/**
 * The SDK's RewardItem also has getType and getAmount.
 */
public interface RewardItem {
}
