package adapter

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import cz.dorlevik.scorecounter.R
import cz.dorlevik.scorecounter.domain.model.Player
import util.UiUtils

/**
 * Grid of the players that can be chosen for the game; a tap hands the position and the player to
 * [onClick].
 */
class PlayersAdapter(private val onClick: (position: Int, player: Player) -> Unit) :
    RecyclerView.Adapter<PlayersAdapter.ViewHolder>() {

    private var items: List<Player> = emptyList()

    fun updateItems(players: List<Player>) {
        // A copy, as the view model changes its own list in place.
        items = players.toList()
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_available_player, parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val player = items[position]
        holder.nameView.showPlayer(player)
        holder.itemView.setOnClickListener {
            holder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { onClick(it, items[it]) }
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameView: TextView = view.findViewById<TextView>(R.id.player_name)!!
    }
}

/**
 * Shows the player's name with a circle of the player's colour before it.
 */
internal fun TextView.showPlayer(player: Player) {
    text = player.name
    val size = UiUtils.dpToPx(20f, context)
    val icon = (ContextCompat.getDrawable(context, R.drawable.position_circle) as GradientDrawable).mutate() as GradientDrawable
    icon.setColor(player.colorResource)
    icon.setSize(size, size)
    setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null)
}
