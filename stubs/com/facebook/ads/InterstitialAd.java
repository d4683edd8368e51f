// Stand-in for the Facebook Audience Network SDK: an interstitial that fills unless
// AudienceNetworkAds.noFill is set, and whose showing is displayed and dismissed at once.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private boolean loaded;
    private InterstitialAdListener current;

    /**
     * Both arguments are ignored here, while the SDK's ad requests ads for the given placement ID.
     */
    public InterstitialAd(Context context, String placementId) {
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public LoadConfigBuilder buildLoadAdConfig() {
        return new LoadConfigBuilder();
    }

    public void loadAd(LoadConfig config) {
        current = config.listener;
        AudienceNetworkAds.post(() -> {
            loaded = !AudienceNetworkAds.noFill;
            if (loaded) config.listener.onAdLoaded(this);
            else config.listener.onError(this, new AdError(1001, "No fill"));
        });
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        InterstitialAdListener listener = current;
        AudienceNetworkAds.post(() -> {
            listener.onInterstitialDisplayed(this);
            listener.onLoggingImpression(this);
            listener.onInterstitialDismissed(this);
        });
    }

    public static class LoadConfig {
        final InterstitialAdListener listener;

        LoadConfig(InterstitialAdListener listener) {
            this.listener = listener;
        }
    }

    public static class LoadConfigBuilder {
        private InterstitialAdListener listener;

        public LoadConfigBuilder withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadConfig build() {
            return new LoadConfig(listener);
        }
    }
}
