/*
 * Shows every saved game in a vertical RecyclerView list, with rows built by
 * UcTeluguquizRcvLeaderbordUserDataAdapter from what getLeaderbordUsersData returns.
 */
package com.pelnotix.telugugeneralknowledgequiz

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelnotix.telugugeneralknowledgequiz.adapter.UcTeluguquizRcvLeaderbordUserDataAdapter
import com.pelnotix.telugugeneralknowledgequiz.util.UcTeluguquizDBHelper

/**
 * The saved games, highest prize first, as getLeaderbordUsersData orders them.
 */
class UcTeluguquizLeaderboardActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.teluguquizactivity_leaderboard)
        val rcvLeaderbord: RecyclerView = findViewById(R.id.rcvLeaderbord)
        rcvLeaderbord.layoutManager = LinearLayoutManager(this)
        // The rows are read once in onCreate, so a game saved while this screen is open appears
        // only when the screen is created again.
        rcvLeaderbord.adapter = UcTeluguquizRcvLeaderbordUserDataAdapter(this, UcTeluguquizDBHelper(this).getLeaderbordUsersData())
    }
}
