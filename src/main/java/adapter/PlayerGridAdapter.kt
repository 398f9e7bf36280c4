/*
 * Interim results grid with one cell a player. Each cell shows the player's formatted result, in
 * bold when the item is flagged best and in normal weight otherwise.
 */
package adapter

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import cz.dorlevik.scorecounter.R
import extensions.formatScore
import extensions.inflate
import items.PlayerResult

/** Interim results under the score table: one cell a player, the best totals in bold. */
class PlayerGridAdapter : ListAdapter<PlayerResult, PlayerGridAdapter.ResultViewHolder>(ResultDiffCallback()) {

    class ResultViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val resultText: TextView = view.findViewById<TextView>(R.id.interim_result)!!
    }

    private class ResultDiffCallback : DiffUtil.ItemCallback<PlayerResult>() {
        /**
         * Cells are matched by playerId, so a changed result rebinds that player's cell in place
         * instead of replacing it.
         */
        override fun areItemsTheSame(oldItem: PlayerResult, newItem: PlayerResult) = oldItem.playerId == newItem.playerId

        override fun areContentsTheSame(oldItem: PlayerResult, newItem: PlayerResult) = oldItem == newItem
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ResultViewHolder(parent.inflate(R.layout.item_interim_result))

    override fun onBindViewHolder(holder: ResultViewHolder, position: Int) {
        val item = getItem(position)
        holder.resultText.text = item.result.formatScore()
        // The weight is set in both cases, because a recycled cell may still be bold from an
        // earlier player.
        holder.resultText.setTypeface(null, if (item.isBest) Typeface.BOLD else Typeface.NORMAL)
    }
}
