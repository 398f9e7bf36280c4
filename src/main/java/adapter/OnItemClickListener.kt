package adapter

import android.view.View

/** Click on an item of a list. */
interface OnItemClickListener<T> {
    fun onItemClick(view: View, position: Int, item: T)
}
