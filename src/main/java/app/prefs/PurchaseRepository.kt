/*
 * Implements PurchaseRepository by reading and writing billing data through DAOs taken from an
 * AppDatabase: SKU details, purchases and a premium record. Reads of purchases and the premium
 * record go through EntityMapper. SKU details and written purchases are passed to the DAOs as they
 * are.
 */
package app.prefs

import app.entity.PremiumEntity
import app.mapper.EntityMapper
import app.repository.PurchaseRepository
import cz.dorlevik.scorecounter.data.source.local.database.AppDatabase
import cz.dorlevik.scorecounter.domain.model.billing.AppPurchase
import cz.dorlevik.scorecounter.domain.model.billing.PremiumApp
import cz.dorlevik.scorecounter.domain.model.billing.SkuDetails
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Repository for handling purchases.
 * Implements the domain contract to save purchase and sku details to the local database.
 */
class PurchaseRepositoryImpl(private val localCacheBillingClient: AppDatabase) : PurchaseRepository {

    override suspend fun saveSkuDetails(skuDetails: SkuDetails) =
        withContext(Dispatchers.IO) {
            localCacheBillingClient.getSkuDetailsDao().insertSkuDetails(skuDetails)
        }

    override suspend fun getCachedSkuDetails(): List<SkuDetails> = withContext(Dispatchers.IO) {
        localCacheBillingClient.getSkuDetailsDao().getAll()
    }

    override suspend fun savePurchases(purchases: Array<AppPurchase>) {
        withContext(Dispatchers.IO) {
            // Spreads the array into the DAO's vararg insertAll, so a single call stores every
            // purchase; an empty array passes no items.
            localCacheBillingClient.getPurchaseDao().insertAll(*purchases)
        }
    }

    override suspend fun setPurchaseAcknowledged(token: String, acknowledged: Boolean) {
        // This method does not switch to Dispatchers.IO, so the write runs on the caller's
        // context. The flag is written through the SKU details DAO and keyed by the purchase
        // token.
        localCacheBillingClient.getSkuDetailsDao().setAcknowledged(token, acknowledged)
    }

    override suspend fun savePurchase(purchase: AppPurchase) {
        withContext(Dispatchers.IO) {
            localCacheBillingClient.getPurchaseDao().insert(purchase)
        }
    }

    override suspend fun getPremiumPurchase(): PremiumApp? {
        return withContext(Dispatchers.IO) {
            // A missing premium row yields null instead of a mapped object.
            localCacheBillingClient.getPremiumAppDao().getPremium()?.let(EntityMapper::toPremiumApp)
        }
    }

    override suspend fun getAllPurchases(): List<AppPurchase> {
        return withContext(Dispatchers.IO) {
            localCacheBillingClient.getPurchaseDao().getAll().map(EntityMapper::toAppPurchase)
        }
    }

    override suspend fun savePremiumApp(app: PremiumApp) {
        withContext(Dispatchers.IO) {
            // Builds the stored entity from app.entitled alone.
            localCacheBillingClient.getPremiumAppDao().insert(PremiumEntity(app.entitled))
        }
    }
}
