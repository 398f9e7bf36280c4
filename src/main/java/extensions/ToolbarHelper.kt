@file:JvmName("ToolbarHelper")

package extensions

import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/** Title and subtitle of the host activity's support action bar. */
fun Fragment.setTitle(@StringRes title: Int) {
    (activity as? AppCompatActivity)?.supportActionBar?.setTitle(title)
}

fun Fragment.setSubtitle(@StringRes subtitle: Int) {
    (activity as? AppCompatActivity)?.supportActionBar?.setSubtitle(subtitle)
}
