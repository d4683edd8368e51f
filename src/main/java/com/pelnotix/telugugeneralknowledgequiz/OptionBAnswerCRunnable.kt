/*
 * Calls onTimeEnd after option B is marked wrong and C right.
 */
package com.pelnotix.telugugeneralknowledgequiz

internal class OptionBAnswerCRunnable(private val reveal: OptionBRevealRunnable) : Runnable {
    override fun run() {
        reveal.activity.onTimeEnd()
    }

}
