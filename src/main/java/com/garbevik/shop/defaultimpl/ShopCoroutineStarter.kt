package com.garbevik.shop.defaultimpl

import app.common.util.StoreDetector
import com.android.vending.billing.BillingService
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import lib.shop.store.product.ProductService

/**
 * The shop's start work: asks the billing service for the packs' prices in this app's store and
 * keeps those it reports, under productId + store name.
 */
class ShopCoroutineStarter(private val fragment: BasicShopFragment) {

    suspend fun execute() {
        val service = ProductService.getInstance(fragment.activity)
        val store = if (StoreDetector.getStore(fragment.activity) == StoreDetector.GOOGLE) "google" else "amazon"
        val prices = suspendCoroutine<Map<String, String>> { continuation ->
            BillingService.queryPrices(service.products.map { it.productId }) { continuation.resume(it) }
        }
        for ((productId, price) in prices) {
            service.savePrice(productId + store, price)
        }
    }
}
