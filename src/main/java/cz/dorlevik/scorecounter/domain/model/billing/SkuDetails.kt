/*
 * Room entity stored in sku_details and keyed by sku, caching product purchasability, price,
 * title, description and raw JSON.
 */
package cz.dorlevik.scorecounter.domain.model.billing

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "sku_details")
data class SkuDetails(
    val canPurchase: Boolean,
    @PrimaryKey
    val sku: String,
    val type: String?,
    val price: String?,
    val title: String?,
    val description: String?,
    val originalJson: String?
)
