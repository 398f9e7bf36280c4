package util

/**
 * An event that is handled once, although the LiveData holding it is observed again.
 */
class NavigateEvent(private val content: Any) {
    private var handled = false

    fun getContentIfNotHandled(): Any? = if (handled) null else content.also { handled = true }
}
