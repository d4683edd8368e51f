/*
 * Holds one question's text, its four options and the answer letter in mutable fields that callers
 * set after construction; id starts at 0 and the texts start as null.
 */
package com.pelnotix.telugugeneralknowledgequiz.model

import android.util.Log

/**
 * One quiz question as UcTeluguquizDBHelper reads it: ans holds the letter ("A".."D") of the right
 * option.
 */
class UcTeluguquizQuestion {
    var id: Int = 0
    var question: String? = null
    var ans: String? = null
    var optionA: String? = null
    var optionB: String? = null
    var optionC: String? = null
    var optionD: String? = null

    fun prityPrint() {
        Log.e("Question", "id :: $id question :: $question A :: $optionA B :: $optionB C :: $optionC D :: $optionD ans :: $ans")
    }
}
