/*
 * Shows the premium reminder in a Material dialog; the positive button moves the activity's
 * navigation graph to the billing screen.
 */
package dialog

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import cz.dorlevik.scorecounter.R

/**
 * Reminder of the premium version: "Buy premium" opens the purchase screen, "Cancel" closes it
 */
class PremiumDialogFragment : DialogFragment() {

    /**
     * The host activity needs a navigation host with id nav_host_fragment whose graph holds
     * billingFragment, or the navigation fails.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.premium_product_title)
            .setMessage(R.string.premium_product_description)
            .setPositiveButton(R.string.buy_premium) { _, _ ->
                requireActivity().findNavController(R.id.nav_host_fragment).navigate(R.id.billingFragment)
            }
            .setNegativeButton(R.string.cancel, null)
            .create()

    /**
     * It always uses TAG, so the fragment manager can look the shown dialog up by that tag.
     */
    fun show(manager: FragmentManager) {
        show(manager, TAG)
    }

    companion object {
        const val TAG = "premium"
    }
}
