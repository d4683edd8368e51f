// Stand-in for the StartApp SDK: an interstitial that is ready unless StartAppSDK.noFill is set,
// and whose showing is displayed and hidden at once.
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

public class StartAppAd extends Ad {
    public StartAppAd(Context context) {
    }

    public static void disableSplash() {
    }

    public boolean isReady() {
        return !StartAppSDK.noFill;
    }

    public void showAd(AdDisplayListener listener) {
        boolean ready = isReady();
        // Display and hide fire together on the main thread and adClicked never fires, unlike a
        // real interstitial.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ready) {
                listener.adDisplayed(this);
                listener.adHidden(this);
            } else {
                listener.adNotDisplayed(this);
            }
        });
    }
}
