/*
 * Checks the purchase screen and the premium flag through the real MainActivity. One test opens
 * the purchase screen from the launcher's buy button and expects its empty state. Another
 * navigates straight to it with the premiumFeature argument and reads the two texts shown. The
 * last stores a paid premium state before launch and expects the buy button to disappear. All
 * three rely on a generic waitFor that returns the first non-null value.
 */
package cz.dorlevik.scorecounter.ui.billing

import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.repository.PurchaseRepository
import cz.dorlevik.scorecounter.R
import cz.dorlevik.scorecounter.data.AppTest
import cz.dorlevik.scorecounter.domain.model.billing.PremiumApp
import cz.dorlevik.scorecounter.ui.main.MainActivity
import cz.dorlevik.scorecounter.ui.main.MainFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The purchase screen and the premium state, used from the launcher as a user does. */
@RunWith(RobolectricTestRunner::class)
class PurchaseTest : AppTest() {

    private fun launch(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * Polls up to 500 times, idling the main looper and sleeping 20 ms between tries, and returns
     * the value once it is non-null.
     */
    private fun <T : Any> waitFor(value: () -> T?): T {
        repeat(500) {
            ShadowLooper.idleMainLooper()
            value()?.let { return it }
            Thread.sleep(20)
        }
        // fail always throws, but Kotlin types it as a Unit-returning Java call, so the throw
        // gives the function a result of type T.
        fail("timed out"); throw IllegalStateException()
    }

    /**
     * Reified F makes the `as?` check real. When another screen is primary, it yields null, so
     * waitFor keeps polling.
     */
    private inline fun <reified F : Fragment> MainActivity.screen(): F? =
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
            ?.childFragmentManager?.primaryNavigationFragment as? F

    private fun visible(view: View, id: Int) = view.requireViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun buyPremiumOpensTheUnpaidPurchaseScreen() {
        val activity = launch()
        // Waits until the view model's purchases report initialized, so the button's visibility
        // reflects the loaded purchase state.
        val main = waitFor { activity.screen<MainFragment>()?.takeIf { it.viewModel.purchases.isInitialized } }
        val button = main.requireView().requireViewById<View>(R.id.buttonBuyPremium)
        assertEquals(View.VISIBLE, button.visibility)

        button.performClick()
        val screen = waitFor { activity.screen<PurchaseFragment>()?.view }
        // One more idle lets the purchase screen apply its data before its views are read.
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.billingFragment, activity.findNavController(R.id.nav_host_fragment).currentDestination?.id)
        // Unpaid with no products: the no-items text is shown, the premium-feature title is
        // hidden, and the SKU list has zero rows.
        assertEquals(listOf(true, false, 0), listOf(visible(screen, R.id.noItemsText),
            visible(screen, R.id.premiumFeatureTitle), screen.requireViewById<RecyclerView>(R.id.recycler_sku).adapter?.itemCount))
    }

    @Test
    fun premiumFeatureShowsItsTexts() {
        val activity = launch()
        // The argument GameFragmentDirections.actionToBillingFragment(true) writes for "edit game"
        activity.findNavController(R.id.nav_host_fragment).navigate(R.id.billingFragment, bundleOf("premiumFeature" to true))
        val screen = waitFor { activity.screen<PurchaseFragment>()?.view }
        val texts = listOf(R.id.premiumFeatureTitle, R.id.premiumFeatureDescription)
            .map { screen.requireViewById<TextView>(it) }.filter { it.visibility == View.VISIBLE }.map { it.text.toString() }
        // Only visible texts are collected, so a hidden view would drop out of the list and fail
        // the comparison.
        assertEquals(listOf("Premium feature", "This feature is part of the premium version."), texts)
    }

    @Test
    fun paidPremiumHidesBuyPremium() {
        // Set by the test alone: the app itself can't verify a purchase without the licence key.
        runBlocking { get<PurchaseRepository>().savePremiumApp(PremiumApp(true)) }
        val activity = launch()
        // takeIf yields null until the button is GONE, so this passes only once it is hidden.
        waitFor { activity.requireViewById<View>(R.id.buttonBuyPremium).takeIf { it.visibility == View.GONE } }
    }
}
