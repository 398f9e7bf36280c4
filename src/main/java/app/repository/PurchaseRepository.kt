/*
 * Contract for the billing cache: product details, purchases and the one premium entitlement,
 * which HomeViewModel reads to decide whether to show its reminder.
 */
package app.repository

import cz.dorlevik.scorecounter.domain.model.billing.AppPurchase
import cz.dorlevik.scorecounter.domain.model.billing.PremiumApp
import cz.dorlevik.scorecounter.domain.model.billing.SkuDetails

interface PurchaseRepository {
    suspend fun saveSkuDetails(skuDetails: SkuDetails)

    suspend fun getCachedSkuDetails(): List<SkuDetails>

    suspend fun savePurchases(purchases: Array<AppPurchase>)

    /** Sets whether the product can still be purchased. */
    suspend fun setPurchaseAcknowledged(token: String, acknowledged: Boolean)

    suspend fun savePurchase(purchase: AppPurchase)

    /**
     * Null when no entitlement has been cached yet.
     */
    suspend fun getPremiumPurchase(): PremiumApp?

    suspend fun getAllPurchases(): List<AppPurchase>

    /**
     * Replaces the cached entitlement.
     */
    suspend fun savePremiumApp(app: PremiumApp)
}
