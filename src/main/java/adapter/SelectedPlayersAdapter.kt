package adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import cz.dorlevik.scorecounter.R
import cz.dorlevik.scorecounter.domain.model.Player

/**
 * Ordered list of the chosen players: a drag handle to reorder them and a control to deselect one.
 */
class SelectedPlayersAdapter(context: Context, private val listener: Listener) :
    RecyclerView.Adapter<SelectedPlayersAdapter.ViewHolder>() {

    interface Listener {
        fun onDeselect(position: Int, player: Player)

        fun onStartDrag(holder: RecyclerView.ViewHolder)
    }

    private val inflater = LayoutInflater.from(context)

    private var items: List<Player> = emptyList()

    /**
     * Notifies only what changed, so a row that is being dragged stays in place when the view model
     * hands back the reordered list.
     */
    fun updateItems(players: List<Player>) {
        val old = items
        // A copy, as the view model changes its own list in place.
        items = players.toList()
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = old.size
            override fun getNewListSize() = items.size
            override fun areItemsTheSame(oldPosition: Int, newPosition: Int) = old[oldPosition] == items[newPosition]
            override fun areContentsTheSame(oldPosition: Int, newPosition: Int) = true
        }).dispatchUpdatesTo(this)
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(inflater.inflate(R.layout.item_selected_player, parent, false))

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.nameView.showPlayer(items[position])
        holder.dragHandle.setOnTouchListener { _, event ->
            if (event.actionMasked == MotionEvent.ACTION_DOWN) listener.onStartDrag(holder)
            false
        }
        holder.deselectView.setOnClickListener {
            holder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }
                ?.let { listener.onDeselect(it, items[it]) }
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val dragHandle: View = view.findViewById<View>(R.id.drag_handle)!!
        val nameView: TextView = view.findViewById<TextView>(R.id.player_name)!!
        val deselectView: View = view.findViewById<View>(R.id.deselect)!!
    }
}
