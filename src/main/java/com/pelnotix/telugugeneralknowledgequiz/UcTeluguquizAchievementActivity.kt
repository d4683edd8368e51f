/*
 * Fills four text views from one userdata row read through UcTeluguquizDBHelper.getUserData: name,
 * prize, date and language.
 */
package com.pelnotix.telugugeneralknowledgequiz

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.pelnotix.telugugeneralknowledgequiz.util.UcTeluguquizDBHelper

/**
 * The "cheque" of one saved game, the one whose id comes in the "id" extra.
 */
class UcTeluguquizAchievementActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.teluguquizactivity_achievement)
        // A missing extra reads as id 0. When no row has the id, getUserData returns null and
        // onCreate returns, leaving the layout's own texts on screen.
        val user = UcTeluguquizDBHelper(this).getUserData(intent.getIntExtra("id", 0)) ?: return
        findViewById<TextView>(R.id.tvUserName).text = user.userName
        // A rupee sign and a space go in front, so a winPrice of "900" shows as "₹ 900".
        findViewById<TextView>(R.id.tvWinPrice).text = "₹ " + user.winPrice
        findViewById<TextView>(R.id.tvDate).text = user.createdAt
        findViewById<TextView>(R.id.tvLanguage).text = user.language
    }
}
