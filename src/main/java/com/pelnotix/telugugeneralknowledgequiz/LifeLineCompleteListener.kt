package com.pelnotix.telugugeneralknowledgequiz

/**
 * Lifeline listeners reach the activity only through this parent chain.
 */
internal class LifeLineCompleteListener (val parent: QuestionUpdateListener) {
}
