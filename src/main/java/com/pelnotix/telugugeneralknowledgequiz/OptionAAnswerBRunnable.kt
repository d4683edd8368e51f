/*
 * Calls onTimeEnd after option A is marked wrong and B right.
 */
package com.pelnotix.telugugeneralknowledgequiz

internal class OptionAAnswerBRunnable(private val reveal: OptionARevealRunnable) : Runnable {

    override fun run() {
        reveal.activity.onTimeEnd()
    }
}
