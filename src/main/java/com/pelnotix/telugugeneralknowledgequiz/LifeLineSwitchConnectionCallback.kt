/*
 * Decides what Switch the Question does once connectivity is known. When online with
 * lifeLineSwipAvailable, a confirmation resets the timer, clears the flag and loads a new
 * question. When online without it, the user is offered a rewarded video: a loaded Google ad, else
 * a loaded Facebook ad, else an ad loaded on demand. When offline, a non-cancelable internet
 * bottom sheet appears. Each cancel button resumes the paused timer.
 */
package com.pelnotix.telugugeneralknowledgequiz

import android.view.View
import com.pelnotix.telugugeneralknowledgequiz.bottomsheet.UcTeluguquizInternetBottomSheetDialog
import com.pelnotix.telugugeneralknowledgequiz.util.UcTeluguquizInternetConnection

internal class LifeLineSwitchConnectionCallback(val parent: LifeLineSwitchClickListener) : UcTeluguquizInternetConnection() {

    override fun OnComplete(isNetworkAvailable: Boolean) {
        if (isNetworkAvailable) {
            if (parent.parent.lifeLineSwipAvailable) {
                parent.parent.askForConfirmationDialog("Are You Sure You Want To Use Switch the Question ?", View.OnClickListener {
                    parent.parent.circleTimer.reset()
                    // Clearing the flag sends the next tap down the ad path.
                    parent.parent.lifeLineSwipAvailable = false
                    parent.parent.loadNewQuestion()
                }, View.OnClickListener { parent.parent.circleTimer.resumeTimer() })
            } else {
                if (parent.parent.googleRewardedVideoAd.isLoaded) {
                    parent.parent.askForConfirmationDialogAd("Watch full video ads to use Switch the Question life line, Are you sure ?", View.OnClickListener { parent.parent.googleRewardedVideoAd.show() }, View.OnClickListener { parent.parent.circleTimer.resumeTimer() })
                } else {
                    // facebookRewardedVideoAd!! throws if that field is still null.
                    if (parent.parent.facebookRewardedVideoAd!!.isAdLoaded) {
                        parent.parent.askForConfirmationDialogAd("Watch full video ads to use Switch the Question life line, Are you sure ?", RewardedAdClickListener(this), View.OnClickListener { parent.parent.circleTimer.resumeTimer() })
                    } else {
                        // When neither ad is ready, confirming starts a load behind a loading
                        // dialog.
                        parent.parent.askForConfirmationDialogAd("Watch full video ads to use Switch the Question life line, Are you sure ?", LifeLineAdRequestClickListener(this), View.OnClickListener { parent.parent.circleTimer.resumeTimer() })
                    }
                }
            }
        } else {
            UcTeluguquizInternetBottomSheetDialog.getInstance().apply {
                isCancelable = false
            }.run {
                show(parent.parent.supportFragmentManager, "Dialog")
            }
        }
    }
}
