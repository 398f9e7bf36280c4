/*
 * Records premium entitlement; purchasing is offered only while not yet entitled.
 */
package cz.dorlevik.scorecounter.domain.model.billing

data class PremiumApp(val entitled: Boolean) {
    fun mayPurchase(): Boolean = !entitled
}
