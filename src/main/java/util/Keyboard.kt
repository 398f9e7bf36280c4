package util

import android.app.Activity
import extensions.hideKeyboard
import androidx.fragment.app.Fragment

/** Hides the soft keyboard of the focused view, e.g. when a game is finished. */
fun Activity.releaseLifecycleListener() = hideKeyboard()

/** Hides the soft keyboard when the fragment's screen is left. */
fun Fragment.releaseFragmentLifecycleListener() {
    activity?.releaseLifecycleListener()
}
