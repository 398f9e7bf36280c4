package cz.dorlevik.scorecounter.domain.model.billing

/**
 * Only sku is required; every other detail may be null.
 */
data class SkuDetails(
    val canPurchase: Boolean,
    val sku: String,
    val type: String?,
    val price: String?,
    val title: String?,
    val description: String?,
    val originalJson: String?
)
