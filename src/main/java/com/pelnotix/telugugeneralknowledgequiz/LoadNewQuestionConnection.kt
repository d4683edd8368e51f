/*
 * Network-check callback that loads the next quiz question into the activity. With no network, it
 * resets the timer and shows a non-cancelable internet bottom sheet. With network, it sets the
 * timer length, ends the game once countQuestion reaches qPrice.size, reads a question from
 * dbHelper, and runs a 3-second countdown dialog. Only when that countdown finishes is the
 * question marked read and shown. All work goes straight through the activity's fields, and
 * countQuestion is read here but never changed.
 */
package com.pelnotix.telugugeneralknowledgequiz

import android.database.sqlite.SQLiteException
import android.os.CountDownTimer
import android.util.Log
import android.widget.Toast
import com.pelnotix.telugugeneralknowledgequiz.bottomsheet.UcTeluguquizInternetBottomSheetDialog
import com.pelnotix.telugugeneralknowledgequiz.util.UcTeluguquizInternetConnection

class LoadNewQuestionConnection: UcTeluguquizInternetConnection {

    private var activity: UcTeluguquizQuestionActivity
    constructor(activity: UcTeluguquizQuestionActivity) {
        this.activity = activity
    }

    override fun OnComplete(isNetworkAvailable: Boolean) {

        if (isNetworkAvailable) {
            // Questions from index 4 on get a max count of 45 instead of 30: countQuestion 3 gives
            // 30, and 4 gives 45.
            if (activity.countQuestion >= 4){
                activity.circleTimer.setMaxCount(45)
            }
            else {
                activity.circleTimer.setMaxCount(30)
            }
            // Once countQuestion reaches qPrice.size, onTimeEnd is called and no question is
            // loaded or counted down.
            if (activity.countQuestion >= activity.qPrice.size) {
                activity.onTimeEnd()
                return
            }
            // Any failure reading the question shows a toast and finishes the activity before the
            // countdown can start.
            try {
                activity.question = activity.dbHelper.getQuestion(activity.language)
            } catch (er: SQLiteException) {
                er.printStackTrace()
                Toast.makeText(activity, "Something Want Wrong... Please Contact App Developers", Toast.LENGTH_SHORT).show()
                Log.d("zzz", "error " + er.message)
                activity.finish()
                return
            } catch (ex: Exception) {
                ex.printStackTrace()
                Toast.makeText(activity, "Something Want Wrong... Please Contact App Developers", Toast.LENGTH_SHORT).show()
                Log.d("zzz", "error " + ex.message)
                activity.finish()
                return
            }

            // countdownTick starts at 1, so the ticks read "Starting in 3", "2" and "1 Seconds". The
            // next-question sound plays on the tick where countdownTick is 2.
            activity.countdownTick = 1
            activity.showProgressDialog("Starting in 3 Seconds")
            // The timer runs 3000 ms with 1000 ms ticks; onFinish does the reveal.
            object : CountDownTimer(3000, 1000) {
                override fun onTick(l: Long) {
                    activity.showProgressDialog("Starting in " + (4 - activity.countdownTick) + " Seconds")
                    if (activity.countdownTick == 2) {
                        activity.playNextQuestionSound()
                    }
                    activity.countdownTick++
                }

                override fun onFinish() {
                    activity.hideProgressDialog()
                    // Posting to the container defers the slide until it has been laid out, so
                    // getWidth gives its real width, and the list moves right by that width over
                    // one second.
                    activity.rlPriceListContainer.post {
                        activity.rlqPriceListIsVisible = false
                        activity.rlPriceListContainer.animate().translationX(activity.rlPriceListContainer.getWidth().toFloat()).setDuration(1000).start()
                    }
                    // The timer starts only while countQuestion is 8 or less; from 9 on, the max
                    // count is set to 0 and the timer is not started.
                    if (activity.countQuestion <= 8) {
                        activity.circleTimer.startTimer(activity)
                    } else {
                        activity.circleTimer.setMaxCount(0)
                    }

                    if (null != activity.question) {
                        // The question is marked read in the database for the current language,
                        // and the boolean result is only logged.
                        val result = activity.dbHelper.questionReaded(activity.question.id,activity.language)
                        if (result) {
                            Log.e(activity.TAG, "loadQuation: question != null updateLast Question ::  success")
                        } else {
                            Log.e(activity.TAG, "loadQuation: question != null updateLast Question ::  fail")
                        }
                    }

                    activity.question.prityPrint()
                    activity.tvQuestion.text = activity.question.question
                    activity.tvOptionA.text = activity.question.optionA
                    activity.tvOptionB.text = activity.question.optionB
                    activity.tvOptionC.text = activity.question.optionC
                    activity.tvOptionD.text = activity.question.optionD
                    // The price label is the qPriceString entry at the current countQuestion.
                    activity.tvPrice.text = activity.qPriceString[activity.countQuestion]

                }
            }.start()

        } else {
            activity.circleTimer.reset()
            val fragment: UcTeluguquizInternetBottomSheetDialog = UcTeluguquizInternetBottomSheetDialog.getInstance()
            // Being non-cancelable, the sheet cannot be dismissed by back press or an outside tap.
            fragment.isCancelable = false
            fragment.show(activity.supportFragmentManager, "Dialog")

        }

    }

}
