@file:JvmName("NavigationHelper")

package extensions

import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import util.navigateSafely

/** Navigates from this fragment's destination; a second call after it has left is ignored. */
fun Fragment.navigate(directions: NavDirections) = findNavController().navigateSafely(directions)
