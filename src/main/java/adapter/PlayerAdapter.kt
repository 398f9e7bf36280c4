/*
 * Data-bound list whose rows are all inflated from one layout. Each bind sets the row's item as
 * binding variable 1 and the shared view model as variable 2, then runs the pending bindings at
 * once. A tap reads the row's current position and hands the view, position and item to the
 * listener from setOnItemClickListener. Items are compared by equality when a new list is
 * submitted.
 */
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
 * List of data-bound rows: each row of the layout gets its item as binding variable 1 and the view
 * model as variable 2. By default the header cells of the game table (one player each); the player
 * list passes item_player.
 */
open class PlayerAdapter(
    @LayoutRes private val layoutId: Int = R.layout.item_score_header,
    private val viewModel: BaseViewModel? = null
) : ListAdapter<Any, PlayerAdapter.BindingViewHolder>(DIFF) {

    /**
     * The item type is erased to Any here, and a null listener means taps are ignored.
     */
    private var onItemClickListener: OnItemClickListener<Any>? = null

    @Suppress("UNCHECKED_CAST")
    fun <T> setOnItemClickListener(listener: OnItemClickListener<T>?) {
        // The cast is unchecked, so T must match the type of the submitted items or the listener
        // fails when it is called.
        onItemClickListener = listener as OnItemClickListener<Any>?
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context), layoutId, parent, false)
        return BindingViewHolder(binding).apply {
            // The click listener is set once per holder, so it reads the position at tap time
            // instead of keeping the one from binding.
            binding.root.setOnClickListener { view ->
                val position = bindingAdapterPosition
                // NO_POSITION comes while a row is being removed or before an update is laid out,
                // and such taps are dropped.
                if (position != RecyclerView.NO_POSITION) {
                    onItemClickListener?.onItemClick(view, position, getItem(position))
                }
            }
        }
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        holder.binding.setVariable(1, getItem(position))
        holder.binding.setVariable(2, viewModel)
        // Applies the bindings now instead of on the next frame, so a recycled row never shows the
        // previous item's values.
        holder.binding.executePendingBindings()
    }

    class BindingViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<Any>() {
            // Identity is plain equality, so an item that no longer equals its old value counts as
            // removed and added, not changed.
            override fun areItemsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem

            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
        }
    }
}
