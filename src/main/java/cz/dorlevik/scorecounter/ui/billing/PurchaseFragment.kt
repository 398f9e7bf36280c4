/*
 * Shows the purchasable SKUs supplied by BillingViewModel, with an optional premium-feature
 * explanation controlled by a navigation argument. Tapping a list item starts a purchase through
 * the view model, using the host activity. The screen closes itself once the purchases data
 * reports an entitled item. Both observers are tied to the view lifecycle, so they stop when the
 * view is destroyed.
 */
package cz.dorlevik.scorecounter.ui.billing

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import args.PurchaseFragmentArgs
import app.fragment.BaseBindingFragment
import app.binding.BillingBindingBase
import cz.dorlevik.scorecounter.R
import cz.dorlevik.scorecounter.domain.model.billing.SkuDetails
import logging.AppLogger
import org.koin.androidx.viewmodel.ext.android.viewModel

class PurchaseFragment
    : BaseBindingFragment<BillingBindingBase, BillingViewModel>() {

    override val layoutId: Int = R.layout.fragment_purchase

    override val viewModel: BillingViewModel by viewModel()

    private val args by navArgs<PurchaseFragmentArgs>()

    override fun onStart() {
        super.onStart()
        // The host must be an AppCompatActivity for this cast to succeed, while the action bar
        // itself may be null, hence the safe call.
        val toolbar = (activity as AppCompatActivity).supportActionBar
        toolbar?.setSubtitle("")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupUi()
    }

    private fun setupUi() {
        // The title and the description read the same argument, so they always appear or hide
        // together.
        binding.premiumFeatureTitle.visibility = if (args.showPremiumFeature) View.VISIBLE else View.GONE
        binding.premiumFeatureDescription.visibility = if (args.showPremiumFeature) View.VISIBLE else View.GONE

        // The anonymous subclass sends every item click to startPurchase.
        val adapter = object : SkuAdapter() {
            override fun onSkuClicked(item: SkuDetails) {
                startPurchase(item)
            }
        }

        binding.skuRecycler.apply {
            layoutManager = LinearLayoutManager(requireContext())
            this.adapter = adapter
        }

        // For an empty list, noItemsText shows and the recycler hides, and the reverse otherwise;
        // the adapter receives the list either way.
        viewModel.skuDetails.observe(viewLifecycleOwner) { skus ->
            binding.noItemsText.visibility = if (skus.isEmpty()) View.VISIBLE else View.GONE
            binding.skuRecycler.visibility = if (skus.isEmpty()) View.GONE else View.VISIBLE
            adapter.setSkus(skus)
        }

        // A null value or entitled == false keeps the user here; only true navigates up.
        viewModel.purchases.observe(viewLifecycleOwner) { premiumApp ->
            // Premium is already owned
            if (premiumApp?.entitled == true) {
                findNavController().navigateUp()
            }
        }
    }

    private fun startPurchase(skuDetails: SkuDetails) {
        // The host activity is passed as the Activity that launches the billing flow.
        viewModel.buySku(activity as Activity, skuDetails)
        AppLogger.log("starting purchase flow for SkuDetail:\n $skuDetails")
    }
}
