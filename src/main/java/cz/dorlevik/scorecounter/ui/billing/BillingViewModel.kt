/*
 * Keeps a Google Play Billing connection open for the life of the view model and mirrors premium
 * ownership and product details into LiveData. Construction first loads the cached premium state
 * from the repository, then builds the BillingClient and connects. A successful setup queries
 * product details and owned purchases. Purchases from that query or from the update listener go
 * through processPurchases, which keeps only PURCHASED items whose signature verifies, stores them
 * and acknowledges them. An OK acknowledgement of the "premium" product saves and posts the
 * premium state, and onCleared ends the connection.
 */
package cz.dorlevik.scorecounter.ui.billing

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetailsParams
import com.google.firebase.crashlytics.FirebaseCrashlytics
import cz.dorlevik.scorecounter.domain.model.billing.AppPurchase
import cz.dorlevik.scorecounter.domain.model.billing.PremiumApp
import cz.dorlevik.scorecounter.domain.model.billing.SkuDetails
import cz.dorlevik.scorecounter.ui.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import logging.AppLogger
import app.repository.PurchaseRepository
import app.prefs.SignatureVerifier

/**
 * The class is its own listener for both purchase updates and connection state, so
 * setListener(this) and startConnection(this) route every billing callback into the overrides
 * below.
 */
open class BillingViewModel(
    private val billingRepository: PurchaseRepository,
    context: Context
): BaseViewModel(), PurchasesUpdatedListener, BillingClientStateListener {

    /**
     * Both purchases and premiumApp read this one backing LiveData, so observers of either receive
     * identical values.
     */
    protected val mutablePurchases = MutableLiveData<PremiumApp?>()
    val purchases: LiveData<PremiumApp?>
        get() = mutablePurchases
    val premiumApp: LiveData<PremiumApp?>
        get() = mutablePurchases

    /**
     * Filled only from the repository cache, after a details query returns OK with a non-empty
     * list.
     */
    private val mutableSkuDetails = MutableLiveData<List<SkuDetails>>()
    val skuDetails: LiveData<List<SkuDetails>>
        get() = mutableSkuDetails

    /**
     * Assigned in initBillingClient during init; any method reaching it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var billingClient: BillingClient
    init {
        viewModelScope.launch {
            // setValue is valid here because viewModelScope dispatches on the main thread by
            // default.
            mutablePurchases.value = billingRepository.getPremiumPurchase()
        }
        // Runs right after the launch, so connecting can begin while the cached premium read is
        // still suspended.
        startDataSourceConnections(context)
    }

    private object PremiumSkus {
        val premiumSkus = listOf("premium")
    }

    /**
     * Also runs after each reconnect triggered by onBillingServiceDisconnected, so both queries
     * repeat on every successful setup.
     */
    override fun onBillingSetupFinished(result: BillingResult) {
        val responseCode = result.responseCode
        val debugMessage = result.debugMessage
        when (responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                AppLogger.log("onBillingSetupFinished successfully")
                // Do costs inquiry
                querySkuDetails(PremiumSkus.premiumSkus)

                // Do purchase inquiry
                queryInAppPurchases()
            }
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> {
                AppLogger.log(debugMessage)
            }
            else -> {
                AppLogger.log(debugMessage)
            }
        }
    }

    /**
     * connectToPlayBilling starts a new connection only when the client is not ready; its Boolean
     * result is ignored here.
     */
    override fun onBillingServiceDisconnected() {
        AppLogger.log("onBillingServiceDisconnected")
        connectToPlayBilling()
    }

    /**
     * With OK but a null purchase list, nothing is processed.
     */
    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        val responseCode  = result.responseCode
        val debugMessage = result.debugMessage
        when (responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                purchases?.let {
                    processPurchases(it.toSet())
                }
            }
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                // User has previously bough premium, now try to re-query to assure he has valid purchase
                AppLogger.log(debugMessage)
                queryInAppPurchases()
            }
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> {
                // Reconnect to Google Play
                connectToPlayBilling()
            }
            else -> {
                AppLogger.logWarning(debugMessage)
            }
        }
    }

    private fun initBillingClient(context: Context) {
        billingClient = BillingClient.newBuilder(context)
            .enablePendingPurchases()
            .setListener(this)
            .build()
        connectToPlayBilling()
    }

    private fun connectToPlayBilling(): Boolean {
        AppLogger.log("connectToPlayBillingService")
        // Returns true when a connection attempt was started, false when the client was already
        // ready and nothing was done.
        return if (!billingClient.isReady) {
            billingClient.startConnection(this)
            true
        } else false
    }

    private fun queryInAppPurchases() {
        viewModelScope.launch (Dispatchers.IO){
            AppLogger.log("queryPurchasesAsync called")
            // A HashSet, so the callback's list is collapsed to distinct Purchase objects before
            // processing.
            val purchases = HashSet<Purchase>()
            var queryRequest = QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.SkuType.INAPP)
                .build()
            billingClient.queryPurchasesAsync(queryRequest) { result, queriedPurchases ->
                AppLogger.log("queryPurchasesAsync INAPP results: ${result} ${queriedPurchases.size}")
                purchases.addAll(queriedPurchases)
                // processPurchases launches its own IO coroutine, so the work does not depend on
                // the thread that runs this callback.
                processPurchases(purchases)
            }
        }
    }

    private fun querySkuDetails(skuList: List<String>) {
        val params = SkuDetailsParams.newBuilder()
            .setSkusList(skuList)
            .setType(BillingClient.SkuType.INAPP)
            .build()
        AppLogger.log("querySkuDetailsAsync for ${BillingClient.SkuType.INAPP}")
        billingClient.querySkuDetailsAsync(params) { billingResult, skuDetailsList ->
            handleSkuDetails(billingResult, skuDetailsList)
        }
    }

    private fun handleSkuDetails(
        billingResult: BillingResult,
        skuDetailsList: List<com.android.billingclient.api.SkuDetails>?
    ) {
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        // With OK but a null or empty list, nothing is saved and skuDetails is not updated; any
        // other code is only logged.
        when (responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                if (skuDetailsList.orEmpty().isNotEmpty()) {
                    skuDetailsList.orEmpty().forEach {
                        // Each product is saved in its own IO coroutine.
                        viewModelScope.launch(Dispatchers.IO) {
                            // Drops the fixed-length prefix of toString(), leaving the JSON
                            val originalJson = it.toString().substring(12)
                            val skuDetail = SkuDetails(
                                true,
                                it.sku,
                                it.type,
                                it.price,
                                it.title,
                                it.description,
                                originalJson
                            )
                            billingRepository.saveSkuDetails(skuDetail)
                        }
                    }
                    viewModelScope.launch() {
                        // postValue is used, so the update is safe whatever thread this coroutine
                        // runs on.
                        mutableSkuDetails.postValue(billingRepository.getCachedSkuDetails())
                    }
                }
            }
            else ->  AppLogger.logError("Something went wrong: $debugMessage")
        }
    }

    /**
     * Entry point for the UI; the purchase result arrives later through onPurchasesUpdated, not
     * from this call.
     */
    fun buySku(activity: Activity, skuDetails: SkuDetails) {
        launchBillingFlow(activity, skuDetails)
    }

    override fun onCleared() {
        super.onCleared()
        AppLogger.log("onCleared")
        // The billing connection is closed before the scope is cancelled, so pending coroutines
        // such as saves are stopped after it.
        endDataSourceConnections()
        viewModelScope.coroutineContext.cancel()
    }

    private fun endDataSourceConnections() {
        billingClient.endConnection()
        AppLogger.log("endDataSourceConnections")
    }

    private fun startDataSourceConnections(context: Context) {
        AppLogger.log("startDataSourceConnections")
        initBillingClient(context)
    }

    private fun launchBillingFlow(activity: Activity, skuDetails: SkuDetails) {
        val originalJson = skuDetails.originalJson
            // Rebuilds the library SkuDetails from the JSON stored by handleSkuDetails; a null
            // originalJson makes the !! throw NullPointerException.
            val skuDetailsdEntity =  com.android.billingclient.api.SkuDetails(originalJson!!)
        val billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsdEntity).build()
        billingClient.launchBillingFlow(activity, billingFlowParams)
    }

    /**
     * Example: given one PURCHASED purchase with a valid signature, one PURCHASED purchase whose
     * signature fails, and one PENDING purchase, validPurchases ends with just the first; the
     * pending one is only logged and the failing one is dropped.
     */
    private fun processPurchases(newPurchases: Set<Purchase>) = viewModelScope.launch(Dispatchers.IO) {
        AppLogger.log("processPurchases called")
        val validPurchases = HashSet<Purchase>(newPurchases.size)
        AppLogger.log("processPurchases newBatch content $newPurchases")
        newPurchases.forEach { purchase ->
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                if(isPurchaseVerified(purchase)) {
                    validPurchases.add(purchase)
                }
            } else if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {
                AppLogger.log("Received a pending purchase of SKU: ${purchase.products}")
            }
        }
        AppLogger.log("processPurchases valid purchases content $validPurchases")
        // Every valid purchase is added to the second list, so consumables stays empty and all
        // verified purchases go on to acknowledgement.
        val (consumables, nonConsumables) = Pair(ArrayList<Purchase>(), ArrayList<Purchase>()).apply {
            validPurchases.forEach { purchase ->
                this.second.add(purchase)
            }
        }

        AppLogger.log("processPurchases consumables content $consumables")
        AppLogger.log("processPurchases non-consumables content $nonConsumables")

        val purchases = validPurchases.map { AppPurchase(it.originalJson, it.signature) }.toTypedArray()
        // All verified purchases are stored before any acknowledgement, since acknowledgement
        // results arrive later in callbacks.
        billingRepository.savePurchases(purchases)
        acknowledgePurchases(nonConsumables)
    }

    private fun isPurchaseVerified(purchase: Purchase): Boolean {
        return SignatureVerifier.verify(
            "YOUR_PLAY_LICENSE_PUBLIC_KEY",
            purchase.originalJson,
            purchase.signature
        )
    }

    private fun acknowledgePurchases(nonConsumables: List<Purchase>) {
        // Sends one acknowledgement request per purchase; a non-OK result is only logged and is
        // not retried.
        for (purchase in nonConsumables) {
            val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
            billingClient.acknowledgePurchase(acknowledgePurchaseParams) { result ->
                if (result.responseCode == BillingClient.BillingResponseCode.OK) acknowledgePurchase(purchase)
                else AppLogger.log("acknowledgeNonConsumablePurchasesAsync response is ${result.debugMessage}")
            }
        }
    }

    private fun acknowledgePurchase(purchase: Purchase) = viewModelScope.launch(Dispatchers.IO) {
        // Only the first product id is checked; first() throws NoSuchElementException if the
        // purchase lists no products.
        val premium = purchase.products.first()
        // For the "premium" product the premium state is saved, the acknowledgement is recorded,
        // the LiveData is posted and a Crashlytics custom key is set.
        if (premium == "premium") {
            val PremiumApp = PremiumApp(true)
            billingRepository.savePremiumApp(PremiumApp)
            billingRepository.setPurchaseAcknowledged(premium, PremiumApp.mayPurchase())
            // postValue is required here because this coroutine runs on the IO dispatcher.
            mutablePurchases.postValue(PremiumApp)
            FirebaseCrashlytics.getInstance().setCustomKey("Premium app", true)

        }
        // Runs for every acknowledged purchase, whether or not its product is "premium".
        billingRepository.savePurchase(AppPurchase(purchase.originalJson, purchase.signature))
    }
}
