// Stand-in for the StartApp SDK, which is not rebuilt here: its ads are always ready with nothing
// to show.
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppSDK {
    /** Set only by a test: StartApp then has no ad to show. */
    public static boolean noFill;

    /**
     * Does nothing, unlike the real init.
     */
    public static void init(Context context, String appId, boolean returnAds) {
    }
}
