/*
 * Continues an Audience Poll lifeline tap once connectivity is known. When online, it asks for
 * confirmation directly if the lifeline is already earned. Otherwise it offers a rewarded video,
 * trying a preloaded Google ad, then a preloaded Facebook ad, then a fresh load. When offline, it
 * shows an internet bottom sheet that cannot be cancelled.
 */
package com.pelnotix.telugugeneralknowledgequiz

import android.view.View
import com.pelnotix.telugugeneralknowledgequiz.bottomsheet.UcTeluguquizInternetBottomSheetDialog
import com.pelnotix.telugugeneralknowledgequiz.util.UcTeluguquizInternetConnection

internal class AudiencePollConnectionListener(val outer: LifeLineClickListener) : UcTeluguquizInternetConnection() {
    val parent get() = outer
    override fun OnComplete(isConnected: Boolean) {
        if (isConnected) {
            if (outer.outer.lifeLineAudiencePollAvailable) {
                // Each cancel action resumes the timer that LifeLineClickListener paused before
                // the connectivity check.
                outer.outer.askForConfirmationDialog("Are You Sure You Want To Use Audience Poll ?", AudiencePollClickListener(this), View.OnClickListener { outer.outer.circleTimer.resumeTimer() })
            } else {
                if (outer.outer.googleRewardedVideoAd.isLoaded) {
                    outer.outer.askForConfirmationDialogAd("Watch full video ads to use Audience Poll life line, Are you sure ?", View.OnClickListener { outer.outer.googleRewardedVideoAd.show() }, View.OnClickListener { outer.outer.circleTimer.resumeTimer() })
                } else {
                    // Throws if the activity's Facebook rewarded ad is null.
                    if (outer.outer.facebookRewardedVideoAd!!.isAdLoaded) {
                        outer.outer.askForConfirmationDialogAd("Watch full video ads to use Audience Poll life line, Are you sure ?", LifeLineLoadingClickListener(this), View.OnClickListener { outer.outer.circleTimer.resumeTimer() })
                    } else {
                        // Neither ad is ready, so AdPollClickListener shows a loading dialog and
                        // requests a new ad with its own reward listeners.
                        outer.outer.askForConfirmationDialogAd("Watch full video ads to use Audience Poll life line, Are you sure ?", AdPollClickListener(this), View.OnClickListener { outer.outer.circleTimer.resumeTimer() })
                    }
                }
            }
        } else {
            UcTeluguquizInternetBottomSheetDialog.getInstance().apply {
                setCancelable(false)
                show(outer.outer.supportFragmentManager, "Dialog")
            }
        }
    }
}
