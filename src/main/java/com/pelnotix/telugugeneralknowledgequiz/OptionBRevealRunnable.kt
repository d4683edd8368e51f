/*
 * Shows the answer after option B is picked. If B is right it turns green; otherwise B turns red
 * and the right option turns green. One second later, on the calling thread's looper, a right pick
 * goes on to scoring through OptionBNextQuestionRunnable and a wrong pick calls onTimeEnd.
 */
package com.pelnotix.telugugeneralknowledgequiz

import android.os.Handler
import android.os.Looper

internal class OptionBRevealRunnable(val activity: UcTeluguquizQuestionActivity) : Runnable {

    override fun run() {
        val selectedQuestion = activity.question
        if (selectedQuestion.ans == "B") {
            activity.rlOptionB.setBackgroundResource(R.drawable.right_green_option_button)
            // Needs a looper on the calling thread, or !! throws.
            Handler(Looper.myLooper()!!).postDelayed(OptionBNextQuestionRunnable(this), 1000)
        } else {
            if (selectedQuestion.ans == "A") {
                activity.rlOptionB.setBackgroundResource(R.drawable.right_red_option_button)
                activity.rlOptionA.setBackgroundResource(R.drawable.left_green_option_button)
                Handler(Looper.myLooper()!!).postDelayed(OptionBAnswerARunnable(this), 1000)
            } else if (selectedQuestion.ans == "C") {
                activity.rlOptionB.setBackgroundResource(R.drawable.right_red_option_button)
                activity.rlOptionC.setBackgroundResource(R.drawable.left_green_option_button)
                Handler(Looper.myLooper()!!).postDelayed(OptionBAnswerCRunnable(this), 1000)
            } else {
                activity.rlOptionB.setBackgroundResource(R.drawable.right_red_option_button)
                activity.rlOptionD.setBackgroundResource(R.drawable.right_green_option_button)
                Handler(Looper.myLooper()!!).postDelayed(OptionBAnswerDRunnable(this), 1000)
            }
        }
    }
}
