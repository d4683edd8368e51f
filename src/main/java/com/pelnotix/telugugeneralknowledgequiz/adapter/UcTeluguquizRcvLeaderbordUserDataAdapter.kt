/*
 * Binds a list of leaderboard users into RecyclerView rows, one row per list entry. The adapter
 * keeps the list given to its constructor and reads it by position, so getItemCount and
 * onBindViewHolder always use the same list. onCreateViewHolder inflates each row once, and
 * RcvLeaderbordUserHolder looks up its views once, before rows are reused for other positions.
 * Tapping a row's cheque view opens UcTeluguquizAchievementActivity with that user's id passed as
 * an extra.
 */
package com.pelnotix.telugugeneralknowledgequiz.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.NonNull
import androidx.recyclerview.widget.RecyclerView
import com.pelnotix.telugugeneralknowledgequiz.R
import com.pelnotix.telugugeneralknowledgequiz.UcTeluguquizAchievementActivity
import com.pelnotix.telugugeneralknowledgequiz.model.UcTeluguquizLeaderbordUser

class UcTeluguquizRcvLeaderbordUserDataAdapter( private val context: Context, leaderbordUsersData: ArrayList<UcTeluguquizLeaderbordUser>) : RecyclerView.Adapter<UcTeluguquizRcvLeaderbordUserDataAdapter.RcvLeaderbordUserHolder>() {
    private var leaderbordUsersData = ArrayList<UcTeluguquizLeaderbordUser>()

    init {
        // This stores the caller's list itself rather than a copy. Later changes to that list
        // appear once the adapter is notified.
        this.leaderbordUsersData = leaderbordUsersData
    }

    @NonNull
    override fun onCreateViewHolder(@NonNull viewGroup: ViewGroup, i: Int): RcvLeaderbordUserHolder {
        val itemView: View =  LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.teluguquizrcv_leaderbord_item, viewGroup, false)
        return RcvLeaderbordUserHolder(itemView)
    }

    override fun onBindViewHolder(@NonNull viewHolder: RcvLeaderbordUserHolder, i: Int) {
        val user = leaderbordUsersData[i]
        viewHolder.tvUserName.text = user.userName
        // Throws if winPrice is null. Otherwise a price of 500 shows as "₹ 500".
        viewHolder.tvWinPrice.text = "₹ " + user.winPrice!!
        viewHolder.tvDate.text = user.createdAt
        viewHolder.tvLanguage.text = user.language
        // The listener is replaced on every bind, so a recycled row opens the user it currently
        // shows and not an earlier one.
        viewHolder.tvViewCheque.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                context.startActivity(Intent(context, UcTeluguquizAchievementActivity::class.java).putExtra("id", user.id))
            }
        })
    }

    override fun getItemCount(): Int {
        return leaderbordUsersData.size
    }

    inner class RcvLeaderbordUserHolder(@NonNull itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvUserName: TextView
        var tvWinPrice: TextView
        var tvDate: TextView
        var tvLanguage: TextView
        var tvViewCheque: TextView

        init {
            tvUserName = itemView.findViewById(R.id.tvUserName)
            tvWinPrice = itemView.findViewById(R.id.tvWinPrice)
            tvDate = itemView.findViewById(R.id.tvDate)
            tvLanguage = itemView.findViewById(R.id.tvLanguage)
            tvViewCheque = itemView.findViewById(R.id.tvViewCheque)

        }
    }

}
