/*
 * Shows the privacy layout and nothing more; no code here fills or changes its text.
 */
package com.pelnotix.telugugeneralknowledgequiz

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * The privacy policy, one text on one screen.
 */
class UcTeluguquizPrivacyActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.teluguquizactivity_privacy)
    }
}
