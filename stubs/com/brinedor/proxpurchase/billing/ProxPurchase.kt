// Stand-in for the billing service (Play Billing): the app has no purchase, so ads are never removed.
package com.brinedor.proxpurchase.billing

class ProxPurchase private constructor() {
    val isRemoveAds: Boolean
        get() = false

    companion object {
        private val instance = ProxPurchase()
        fun getInstance() = instance
        fun isRemoveAds() = instance.isRemoveAds
    }
}
