// Stand-in for the Facebook Audience Network SDK: a rewarded video that fills unless
// AudienceNetworkAds.noFill is set; showing it plays through at once.
package com.facebook.ads;

import android.content.Context;

public class RewardedVideoAd implements Ad {
    private boolean loaded;
    private RewardedVideoAdListener listener;

    /**
     * Both arguments are ignored here, while the SDK's ad requests ads for the given placement ID.
     */
    public RewardedVideoAd(Context context, String placementId) {
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public LoadConfigBuilder buildLoadAdConfig() {
        return new LoadConfigBuilder();
    }

    public void loadAd(LoadConfig config) {
        listener = config.listener;
        AudienceNetworkAds.post(() -> {
            if (listener == null) return;
            loaded = !AudienceNetworkAds.noFill;
            if (loaded) listener.onAdLoaded(this);
            else listener.onError(this, new AdError(1001, "No fill"));
        });
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        RewardedVideoAdListener target = listener;
        AudienceNetworkAds.post(() -> {
            target.onLoggingImpression(this);
            target.onRewardedVideoCompleted();
            target.onRewardedVideoClosed();
        });
    }

    /**
     * Only drops the listener here; the SDK's destroy also releases the ad.
     */
    public void destroy() {
        listener = null;
    }

    public static class LoadConfig {
        final RewardedVideoAdListener listener;

        LoadConfig(RewardedVideoAdListener listener) {
            this.listener = listener;
        }
    }

    public static class LoadConfigBuilder {
        private RewardedVideoAdListener listener;

        public LoadConfigBuilder withAdListener(RewardedVideoAdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadConfig build() {
            return new LoadConfig(listener);
        }
    }
}
