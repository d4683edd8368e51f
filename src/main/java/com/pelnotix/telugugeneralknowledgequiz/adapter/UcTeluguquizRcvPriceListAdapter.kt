/*
 * Shows a prize ladder from an array of price strings, with one numbered row per entry, and
 * highlights the row for the current question. setCurrentQuestionPrice stores a zero-based
 * position and redraws every row. onBindViewHolder then compares each position with that value to
 * choose the row style. A null array gives zero items, so the non-null assertion in binding is
 * never reached in that case.
 */
package com.pelnotix.telugugeneralknowledgequiz.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.NonNull
import androidx.recyclerview.widget.RecyclerView
import com.pelnotix.telugugeneralknowledgequiz.R

class UcTeluguquizRcvPriceListAdapter( private val priceList: Array<String>?) : RecyclerView.Adapter<UcTeluguquizRcvPriceListAdapter.viewHolder>() {
    /**
     * Zero-based row index. Row 0 is highlighted until a caller sets another value.
     */
    private var currentQuestionPrice = 0
    @NonNull
    override fun onCreateViewHolder(@NonNull viewGroup: ViewGroup, i: Int): viewHolder {
        val view: View = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.teluguquizrcv_price_list, viewGroup, false)
        return viewHolder(view)
    }

    fun setCurrentQuestionPrice(currentQuestionPrice: Int) {
        this.currentQuestionPrice = currentQuestionPrice
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(@NonNull viewHolder: viewHolder, i: Int) {
        // Row numbers are one-based, so position 0 shows "1".
        viewHolder.tvNum.setText((i + 1).toString())
        viewHolder.tvPrice.setText(priceList!![i])
        // The current-row check comes first. At position 3 or 8, the highlight therefore wins over
        // the amber style.
        if (i == currentQuestionPrice) {
            viewHolder.llContainer.setBackgroundResource(R.drawable.step_wise_color)
            viewHolder.tvNum.setTextColor(Color.BLACK)
            viewHolder.tvPrice.setTextColor(Color.BLACK)
        } else if (i == 3 || i == 8) {
            viewHolder.llContainer.setBackgroundResource(R.drawable.step_amount_bg)
            viewHolder.tvPrice.setTextColor(Color.parseColor("#ffad08"))
            viewHolder.tvNum.setTextColor(Color.parseColor("#ffad08"))
        } else {
            viewHolder.tvNum.setTextColor(Color.WHITE)
            viewHolder.tvPrice.setTextColor(Color.WHITE)
            viewHolder.llContainer.setBackgroundResource(R.drawable.step_amount_bg)
        }
    }

    override fun getItemCount(): Int {
        return priceList?.size ?: 0
    }

    inner class viewHolder(@NonNull itemView: View) : RecyclerView.ViewHolder(itemView) {
        var llContainer: LinearLayout
        var tvNum: TextView
        var tvPrice: TextView

        init {
            llContainer = itemView.findViewById(R.id.llContainer)
            tvNum = itemView.findViewById(R.id.tvNum)
            tvPrice = itemView.findViewById(R.id.tvPrice)
        }
    }

}
