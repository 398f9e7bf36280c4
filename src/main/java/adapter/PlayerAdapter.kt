package adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import cz.dorlevik.scorecounter.R
import cz.dorlevik.scorecounter.ui.base.BaseViewModel

/**
 * Data-bound list of players: the header cells of the score table (item_score_header, Player)
 * and the rows of the players list (item_player, PlayerWithStats). Each item is bound as
 * variable 1 and the view model as variable 2.
 */
class PlayerAdapter(
    @LayoutRes private val layoutId: Int = R.layout.item_score_header,
    private val viewModel: BaseViewModel? = null
) : ListAdapter<Any, PlayerAdapter.BindingViewHolder>(EqualDiffCallback()) {

    private var listener: OnItemClickListener<Any>? = null

    class BindingViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    private class EqualDiffCallback : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> setOnItemClickListener(listener: OnItemClickListener<T>) {
        this.listener = listener as OnItemClickListener<Any>
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = BindingViewHolder(
        DataBindingUtil.inflate(LayoutInflater.from(parent.context), layoutId, parent, false)
    )

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.setVariable(1, item)
        holder.binding.setVariable(2, viewModel)
        holder.binding.executePendingBindings()
        holder.itemView.setOnClickListener { view ->
            listener?.onItemClick(view, holder.bindingAdapterPosition, item)
        }
    }
}
