/*
 * Dismisses the loading dialog and shows the rewarded video; both values must be non-null here or
 * !! throws.
 */
package com.pelnotix.telugugeneralknowledgequiz

internal class RewardedAdShowRunnable (private val parent: RewardedAdClickListener) : Runnable {

    override fun run() {
        parent.parent.parent.activity.adLoading!!.dismiss();
        parent.parent.parent.activity.facebookRewardedVideoAd!!.show();
    }
}
