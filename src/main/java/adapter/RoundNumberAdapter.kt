/*
 * Shows the numbers 1 to N, where N is the count last passed to setRoundCount. No list backs the
 * rows, and each number comes from its position.
 */
package adapter

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cz.dorlevik.scorecounter.R
import extensions.inflate

/** Round numbers 1..N left of the score table, one a score row. */
class RoundNumberAdapter : RecyclerView.Adapter<RoundNumberAdapter.RoundViewHolder>() {

    private var roundCount = 0

    class RoundViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val numberText: TextView = view.findViewById<TextView>(R.id.round_number)!!
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setRoundCount(count: Int) {
        roundCount = count
        // There are no items to diff, so the whole list is redrawn, and a count of 0 shows
        // nothing.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = roundCount

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        RoundViewHolder(parent.inflate(R.layout.item_round_number))

    override fun onBindViewHolder(holder: RoundViewHolder, position: Int) {
        // Positions start at 0, so position 0 shows 1.
        holder.numberText.text = (position + 1).toString()
    }
}
