package com.pelnotix.telugugeneralknowledgequiz.util

object UcTeluguquizLanguage {
    var ENGLISH = "English"
    /**
     * This entry holds "Telugu" and is the default language in the preference manager.
     */
    var HINDI = "Telugu"
}
