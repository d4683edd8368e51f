// Stand-in for the Google Mobile Ads SDK (AdMob), which is not rebuilt here: its ads fill at once
// with nothing to show. Only the members the app calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {
    /** Set only by a test: every Google ad then fails to load. */
    public static boolean noFill;

    /**
     * Does nothing here; the SDK starts itself up with the app ID.
     */
    public static void initialize(Context context, String appId) {
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd();
    }

    /** Ad callbacks reach the app on the main looper, as the SDK's do. */
    public static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
