package com.garbevik.shop.defaultimpl

import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.widget.Toast
import app.eventbus.EventDispatcher
import app.shopevents.BalanceChangedEvent
import com.android.vending.billing.BillingService
import lib.mobile.tools.core.CurrencyType
import lib.mobile.tools.core.wallet.CoinWallets
import lib.shop.store.product.ProductService
import whats.the.pic.quiz.R

/**
 * The shop screen. It shows BasicShopFragment with this screen's extras (showSpecialTab) as the
 * fragment's arguments, and runs the purchases started there: a paid one adds the pack's coins,
 * and the user is told how it ended.
 */
class ShopActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val fragment = BasicShopFragment()
            fragment.arguments = intent.extras
            supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commit()
        }
    }

    override fun onResume() {
        super.onResume()
        shown = this
    }

    override fun onPause() {
        if (shown === this) shown = null
        super.onPause()
    }

    fun closeDialog() {
        finish()
    }

    private fun purchase(productId: String) {
        BillingService.purchase(this, productId) { id, paid -> onPurchaseFinished(id, paid) }
    }

    private fun onPurchaseFinished(productId: String, paid: Boolean) {
        val product = ProductService.getInstance(this).getProduct(productId)
        if (paid && product != null) {
            CoinWallets.get(this, CurrencyType.COINS).add(product.coins)
            EventDispatcher.INSTANCE.post(BalanceChangedEvent())
            Toast.makeText(this, getString(R.string.purchase_paid, product.coins), Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(this, R.string.purchase_not_paid, Toast.LENGTH_LONG).show()
        }
    }

    companion object {

        private var shown: ShopActivity? = null

        /**
         * Starts the purchase of the product from the shop screen in front.
         */
        fun showPurchaseDialog(productId: String) {
            shown?.purchase(productId)
        }
    }
}
