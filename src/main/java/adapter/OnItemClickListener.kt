package adapter

import android.view.View

/**
 * Called when a row of a list is tapped, with the row's view, position and item
 */
interface OnItemClickListener<T> {
    fun onItemClick(view: View, position: Int, item: T)
}
