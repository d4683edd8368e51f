package com.pelnotix.telugugeneralknowledgequiz.util

object UcTeluguquizLanguage {
    var ENGLISH = "English"
    /**
     * The default language in the preference manager.
     */
    var TELUGU = "Telugu"
}
