package util

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

/** Hides the soft keyboard of the focused view, e.g. when a game is finished. */
fun Activity.releaseLifecycleListener() {
    val focus = currentFocus ?: return
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(focus.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
}

/** Hides the soft keyboard when the fragment's screen is left. */
fun Fragment.releaseFragmentLifecycleListener() {
    activity?.releaseLifecycleListener()
}
