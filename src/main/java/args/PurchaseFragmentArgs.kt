package args

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the purchase screen: whether it was opened for a premium feature (argument
 * "premiumFeature", false when the screen is opened without it)
 */
data class PurchaseFragmentArgs(val showPremiumFeature: Boolean = false) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PurchaseFragmentArgs =
            PurchaseFragmentArgs(bundle.getBoolean("premiumFeature", false))
    }
}
