/*
 * Holds a purchase's raw JSON payload together with its signature string.
 */
package cz.dorlevik.scorecounter.domain.model.billing

data class AppPurchase(val originalJson: String, val signature: String)
