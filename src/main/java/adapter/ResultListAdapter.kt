/*
 * Shows a read-only list of players with their results, optionally prefixed by a place number, and
 * fills each row's badge with the player's color. Places are worked out once in the constructor
 * from the list as given and stored by index. getView then only reads them, so later changes to
 * the list do not update the places. Ties are found only between neighbouring entries.
 */
package adapter

import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.util.SparseIntArray
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import cz.dorlevik.scorecounter.R
import cz.dorlevik.scorecounter.domain.model.Player
import extensions.formatScore
import extensions.inflate

/**
 * Game results list where the places are present.
 */
class ResultListAdapter(
    context: Context,
    listItems: MutableList<Player>,
    private val showPositions: Boolean
) : ArrayAdapter<Player>(
    context,
    R.layout.item_result,
    listItems
) {

    private val items = listItems
    /**
     * Maps list index to place number. It is filled once in init and read by getView.
     */
    private val ranks = SparseIntArray()

    init {
        // A player tied with the previous one shares its place, otherwise the place is the list position.
        listItems.foldIndexed(0) { index, _, player ->
            (if (index > 0 && items[index - 1].result == player.result) ranks[index - 1] else index + 1).also {
                ranks.put(index, it)
            }
        }
    }

    /**
     * Every row reports itself as disabled, so the list does not treat rows as clickable.
     */
    override fun isEnabled(position: Int): Boolean = false

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val item = getItem(position)!!

        val view: View
        // A new row caches its three views in the tag. A recycled row reads them back, so
        // findViewById runs only once per inflated row.
        val viewHolder: ViewHolder = if (convertView == null) {
            view = parent.inflate(R.layout.item_result)
            ViewHolder().apply {
                nameView = view.findViewById<TextView>(R.id.name)!!
                resultView = view.findViewById<TextView>(R.id.result)!!
                positionView = view.findViewById<TextView>(R.id.position)!!
                view.tag = this
            }

        } else {
            view = convertView
            convertView.tag as ViewHolder
        }

        // Hidden players are struck through. Anti-alias replaces the whole flag set, which also
        // clears a strikethrough left on a recycled row.
        viewHolder.nameView.paintFlags = if (!item.visible) Paint.STRIKE_THRU_TEXT_FLAG else Paint.ANTI_ALIAS_FLAG
        viewHolder.nameView.text = item.name

        if (showPositions) {
            viewHolder.positionView.text = "#%d".format(ranks[position])
        }

        // The drawable is mutated before it is colored, so each row's color does not change the
        // shared drawable state.
        viewHolder.positionView.background =
            (ContextCompat.getDrawable(context, R.drawable.position_circle)!!.mutate() as GradientDrawable)
                .also { it.setColor(item.colorResource) }

        viewHolder.resultView.text = item.result.formatScore()

        return view
    }

    private class ViewHolder {
        lateinit var nameView: TextView
        lateinit var positionView: TextView
        lateinit var resultView: TextView
    }
}
