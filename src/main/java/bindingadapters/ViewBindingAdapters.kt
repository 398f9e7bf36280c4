package bindingadapters

import android.view.View
import android.widget.ImageView

/**
 * Binding adapters for views, called by the binding classes
 */
object ViewBindingAdapters {

    /**
     * Shows the view when visible is true, else removes it from the layout
     */
    @JvmStatic
    fun setVisible(view: View, visible: Boolean?) {
        view.visibility = if (visible == true) View.VISIBLE else View.GONE
    }

    /**
     * Tints the image with the player's colour (an ARGB value; 0 leaves it untinted)
     */
    @JvmStatic
    fun setColorResource(view: ImageView, color: Int) {
        if (color == 0) view.clearColorFilter() else view.setColorFilter(color)
    }
}
