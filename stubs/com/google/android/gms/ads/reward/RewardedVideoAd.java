// Stand-in for the Google Mobile Ads SDK: a rewarded video that fills unless MobileAds.noFill is
// set; showing it plays through at once and rewards.
package com.google.android.gms.ads.reward;

import android.content.Context;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

public class RewardedVideoAd {
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public RewardedVideoAdListener getRewardedVideoAdListener() {
        return listener;
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Both arguments are ignored here; the SDK loads the named ad unit over the network with the
     * request.
     */
    public void loadAd(String adUnitId, AdRequest request) {
        RewardedVideoAdListener target = listener;
        MobileAds.post(() -> {
            loaded = !MobileAds.noFill;
            if (target == null) return;
            if (loaded) target.onRewardedVideoAdLoaded();
            else target.onRewardedVideoAdFailedToLoad(3);
        });
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        RewardedVideoAdListener target = listener;
        MobileAds.post(() -> {
            if (target == null) return;
            target.onRewardedVideoAdOpened();
            target.onRewardedVideoStarted();
            target.onRewardedVideoCompleted();
            target.onRewarded(new RewardItem());
            target.onRewardedVideoAdClosed();
        });
    }

    public void destroy(Context context) {
        listener = null;
    }
}
