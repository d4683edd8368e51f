// Stand-in for the Facebook Audience Network SDK, which is not rebuilt here: its ads fill at once
// with nothing to show.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AudienceNetworkAds {
    /** Set only by a test: every Facebook ad then fails to load. */
    public static boolean noFill;

    /**
     * Does nothing here, unlike the SDK's start-up.
     */
    public static void initialize(Context context) {
    }

    /** Ad callbacks reach the app on the main looper, as the SDK's do. */
    static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
