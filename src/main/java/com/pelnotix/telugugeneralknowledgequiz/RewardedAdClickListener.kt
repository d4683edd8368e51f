/*
 * Shows a loading dialog, keeps it in the activity's adLoading, and 3000 ms later on the main
 * looper runs RewardedAdShowRunnable to dismiss it and show the rewarded video.
 */
package com.pelnotix.telugugeneralknowledgequiz

import android.app.AlertDialog
import android.os.Handler
import android.os.Looper
import android.view.View

internal class RewardedAdClickListener (val parent: LifeLineSwitchConnectionCallback) : View.OnClickListener {

    override fun onClick(v: View?) {
        val dialog = AlertDialog.Builder(parent.parent.activity);
        // Cancelable is turned off on the builder and again on the created dialog, and outside
        // touches are ignored, so the user cannot dismiss it before the ad.
        dialog.setCancelable(false);
        dialog.setView(R.layout.teluguquizloading_dialog);
        parent.parent.activity.adLoading =  dialog.create();
        parent.parent.activity.adLoading!!.setCanceledOnTouchOutside(false);
        parent.parent.activity.adLoading!!.setCancelable(false);
        parent.parent.activity.adLoading!!.show();
        Handler(Looper.getMainLooper()).postDelayed(RewardedAdShowRunnable(this), 3000);
    }
}
