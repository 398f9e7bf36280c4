/*
 * Caches purchases by wrapping each one in a CachedPurchase row; reading gives back the stored
 * rows, which EntityMapper unwraps.
 */
package app.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import cz.dorlevik.scorecounter.domain.model.billing.AppPurchase
import cz.dorlevik.scorecounter.domain.model.billing.CachedPurchase

@Dao
abstract class PurchaseDao {
    /**
     * Returns every cached row, in no set order.
     */
    @Query("SELECT * FROM purchases")
    abstract suspend fun getAll(): List<CachedPurchase>

    /**
     * A plain insert, so a row whose key is already stored makes the insert fail.
     */
    @Insert
    abstract suspend fun insertCached(purchases: List<CachedPurchase>)

    /**
     * Wraps each purchase, then stores them all in one call.
     */
    suspend fun insertAll(vararg purchases: AppPurchase) = insertCached(purchases.map { CachedPurchase(it) })

    suspend fun insert(purchase: AppPurchase) = insertAll(purchase)
}
