/*
 * Shows the answer after option A is picked. If A is right it turns green; otherwise A turns red
 * and the right option turns green. One second later, on the calling thread's looper, a right pick
 * goes on to scoring through OptionANextQuestionRunnable and a wrong pick calls onTimeEnd.
 */
package com.pelnotix.telugugeneralknowledgequiz

import android.os.Handler
import android.os.Looper

internal class OptionARevealRunnable(val activity: UcTeluguquizQuestionActivity) : Runnable {

    override fun run() {
        val selectedQuestion = activity.question
        if (selectedQuestion.ans == "A") {
            activity.rlOptionA.setBackgroundResource(R.drawable.left_green_option_button)
            // Needs a looper on the calling thread, or !! throws.
            Handler(Looper.myLooper()!!).postDelayed(OptionANextQuestionRunnable(this), 1000)
        } else {
            if (selectedQuestion.ans == "B") {
                activity.rlOptionA.setBackgroundResource(R.drawable.left_red_option_button)
                activity.rlOptionB.setBackgroundResource(R.drawable.right_green_option_button)
                Handler(Looper.myLooper()!!).postDelayed(OptionAAnswerBRunnable(this), 1000)
            } else if (selectedQuestion.ans == "C") {
                activity.rlOptionA.setBackgroundResource(R.drawable.left_red_option_button)
                activity.rlOptionC.setBackgroundResource(R.drawable.left_green_option_button)
                Handler(Looper.myLooper()!!).postDelayed(OptionAAnswerCRunnable(this), 1000)
            } else {
                activity.rlOptionA.setBackgroundResource(R.drawable.left_red_option_button)
                activity.rlOptionD.setBackgroundResource(R.drawable.right_green_option_button)
                Handler(Looper.myLooper()!!).postDelayed(OptionAAnswerDRunnable(this), 1000)
            }
        }
    }
}
