/*
 * Phone-a-friend lifeline: a click sets the dialog's status to a listening message. After 500 ms,
 * it shows the current question's answer letter with that option's text, then enables the close
 * button.
 */
package com.pelnotix.telugugeneralknowledgequiz

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView

internal class PhoneFriendClickListener(
    private val activity: UcTeluguquizQuestionActivity,
    private val dialogView: View
) : View.OnClickListener {

    override fun onClick(view: View) {
        dialogView.findViewById<TextView>(R.id.tvStatus).text = "Connected\nListening Ans..."
        Handler(Looper.myLooper()!!).postDelayed({
            // Only A to D are matched; any other ans leaves the listening text in place but still
            // enables ivClose below.
            when (activity.question.ans) {
                "A" -> dialogView.findViewById<TextView>(R.id.tvStatus).text = "Connected\nAns is " + activity.question.ans + " : " + activity.question.optionA
                "B" -> dialogView.findViewById<TextView>(R.id.tvStatus).text = "Connected\nAns is " + activity.question.ans + " : " + activity.question.optionB
                "C" -> dialogView.findViewById<TextView>(R.id.tvStatus).text = "Connected\nAns is " + activity.question.ans + " : " + activity.question.optionC
                "D" -> dialogView.findViewById<TextView>(R.id.tvStatus).text = "Connected\nAns is " + activity.question.ans + " : " + activity.question.optionD
                else -> {
                }
            }

            dialogView.findViewById<View>(R.id.ivClose).isEnabled = true
        }, 500)
    }
}
