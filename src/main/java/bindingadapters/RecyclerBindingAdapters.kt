package bindingadapters

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cz.dorlevik.scorecounter.ui.base.BaseViewModel

/**
 * Binding adapter for lists, called by the binding classes
 */
object RecyclerBindingAdapters {

    /**
     * Gives the list a vertical layout when it has none. The adapter is never replaced: the
     * fragments set theirs, with their listeners, before the bindings run, and the bindings pass
     * no items.
     */
    @JvmStatic
    fun bindRecycler(recycler: RecyclerView, viewModel: BaseViewModel?, items: List<*>?, layoutId: Int?, x: Any?, y: Any?) {
        if (recycler.layoutManager == null) {
            recycler.layoutManager = LinearLayoutManager(recycler.context)
        }
    }
}
