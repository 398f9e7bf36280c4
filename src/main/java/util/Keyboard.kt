package util

import extensions.hideKeyboard
import androidx.fragment.app.Fragment

/** Hides the soft keyboard when the fragment's screen is left. */
fun Fragment.hideKeyboard() {
    activity?.hideKeyboard()
}
