package touch

/**
 * Callbacks of [DragCallback] for the rows of a list.
 */
interface SwipeListener {
    fun onSwiped(position: Int)

    /**
     * @return true when the row was moved
     */
    fun onMove(fromPosition: Int, toPosition: Int): Boolean
}
