package app.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import cz.dorlevik.scorecounter.domain.model.billing.SkuDetails

/** The cached details of the products on sale. */
@Dao
abstract class SkuDetailsDao {
    @Query("SELECT * FROM sku_details")
    abstract suspend fun getAll(): List<SkuDetails>

    @Query("SELECT * FROM sku_details WHERE sku = :sku")
    abstract suspend fun getBySku(sku: String): SkuDetails?

    @Insert
    abstract suspend fun insert(details: SkuDetails)

    @Update
    abstract suspend fun update(details: SkuDetails)

    /** Stores new details; details already stored keep whether the product can be purchased. */
    @Transaction
    open suspend fun insertSkuDetails(details: SkuDetails) {
        val stored = getBySku(details.sku)
        if (stored == null) insert(details) else update(details.copy(canPurchase = stored.canPurchase))
    }

    @Query("UPDATE sku_details SET canPurchase = :canPurchase WHERE sku = :sku")
    abstract suspend fun setAcknowledged(sku: String, canPurchase: Boolean)
}
