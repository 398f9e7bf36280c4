/*
 * Adds up the vertical scroll distance and, once scrolling stops, hands the first fully visible
 * row to an overridable hook.
 */
package listener

import android.content.Context
import android.view.ViewConfiguration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * Reports the first fully visible position of a list once a scroll longer than the touch slop
 * has settled.
 */
open class PositionScrollListener(context: Context) : RecyclerView.OnScrollListener() {
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * This is the sum of absolute dy since the last report. It is reset only when a report fires,
     * so small scrolls add up across several stops.
     */
    private var scrolled = 0

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        scrolled += abs(dy)
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE || scrolled <= touchSlop) return
        scrolled = 0
        // Layout managers that are not a LinearLayoutManager give NO_POSITION and report nothing.
        val position = (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition()
            ?: RecyclerView.NO_POSITION
        if (position != RecyclerView.NO_POSITION) {
            onRoundsScrolled(position)
        }
    }

    /**
     * The default does nothing, so subclasses override it.
     */
    open fun onRoundsScrolled(round: Int) {}
}
