/*
 * Shows a small shop screen with one featured coin product, an offer-wall button, a full-shop
 * button and an optional close icon. onCreate gathers state first, namely the offer-wall placement
 * tied to the fragment lifecycle, the detected store, the products and the special-tab flag, and
 * onCreateView then inflates the layout and binds buttons from that state. The companion exposes
 * the activity class lookup and the special-tab flag to outside callers.
 */
package com.garbevik.shop.defaultimpl

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.coroutines.runner.runBlocking
import com.garbevik.shop.tapjoy.TapjoyPlacement
import app.common.util.ResourceUtils
import app.common.util.StoreDetector
import whats.the.pic.quiz.R as ShopResources
import lib.shop.store.product.Product
import lib.shop.store.product.ProductService
import lib.shop.store.ui.BaseShopFragment
import java.util.Collections

class BasicShopFragment : BaseShopFragment() {

    private var products: List<Product> = Collections.emptyList()
    private var productService: ProductService? = null
    private var rootView: View? = null
    private var showSpecialTab: Boolean = false
    private var tapjoyPlacement: TapjoyPlacement? = null
    private var storeType: Int = 0

    /**
     * Reads the activity class name from a string resource; without that resource it falls back to
     * ShopActivity, and a name that cannot be loaded yields null.
     */
    private fun getShopActivityClass(): Class<*>? {
        val className = ResourceUtils.getStringResource("shop_activity_class_name", activity!!)
        var clazz: Class<*>?
        if (className != null) {
            clazz = null
            try {
                clazz = Class.forName(className)
            } catch (e: ClassNotFoundException) {
                // an unknown class name leaves clazz null
            }

        } else {
            clazz = ShopActivity::class.java
        }
        return clazz
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        tapjoyPlacement = TapjoyPlacement(context!!.applicationContext).also {
            lifecycle.addObserver(it)
        }

        storeType = StoreDetector.getStore(activity)
        // runBlocking holds the calling thread until execute returns, so the product lookup below
        // runs after it.
        runBlocking { ShopCoroutineStarter(this@BasicShopFragment).execute() }

        productService = ProductService.getInstance(activity)
        // bindGoogleButton later reads index 1, so this list needs at least two entries.
        products = productService!!.products

        // A missing arguments bundle or key leaves the flag false.
        showSpecialTab = arguments?.getBoolean("showSpecialTab") ?: false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                     savedInstanceState: Bundle?): View? {

        rootView = inflater.inflate(ShopResources.layout.basic_shop_fragment, container, false)

        bindGoogleButton()

        rootView!!.findViewById<View>(ShopResources.id.tapjoy_button)
                .setOnClickListener({ tapjoyPlacement!!.showOfferWall(this@BasicShopFragment) })

        rootView!!.findViewById<View>(ShopResources.id.full_shop_button)
                .setOnClickListener(FullShopClickListener(this))

        // A zero id is treated as no close icon and skips the listener; the click handler casts
        // the host activity to ShopActivity.
        val closeId = ResourceUtils.getResourceId("close_icon", "id", activity!!)
        if (closeId != 0) {
            rootView!!.findViewById<View>(closeId).setOnClickListener({
                (activity as ShopActivity).closeDialog()
            })
        }

        return rootView
    }

    private fun bindGoogleButton() {
        val buttonContainer = rootView!!.findViewById<View>(ShopResources.id.google_button)
        buttonContainer.visibility = View.VISIBLE
        val textView = buttonContainer.findViewById<View>(ShopResources.id.button_item) as TextView
        val priceView = buttonContainer.findViewById<View>(ShopResources.id.button_price) as TextView
        val titleView = buttonContainer.findViewById<View>(ShopResources.id.button_text) as TextView
        //productId used to lookup the localized price.
        val prod = products[1]
        val productId = prod.productId
        val sText = prod.coins.toString() + " " + activity!!.resources.getString(ShopResources.string.coins_text)

        textView.text = sText
        // store type 1 selects the Google price, anything else the Amazon one
        val suggestedPrice = ProductService.getInstance(activity).getPrice(productId + (if (storeType == StoreDetector.GOOGLE) "google" else "amazon"))

        if ("" == suggestedPrice) {
            // no stored price, show the product's own price
            priceView.text = prod.localizedPrice
        } else {
            // show the price stored for this store
            priceView.text = suggestedPrice
        }
        titleView.text = products[1].title
        bindProductClick(buttonContainer, productId)
    }

    /**
     * Handle binding product detail view to click behavior in subclasses
     */
    protected fun bindProductClick(buttonContainer: View, productId: String) {
        // Clicking opens the purchase dialog for the captured product id through ShopActivity's
        // static method.
        buttonContainer.setOnClickListener({ ShopActivity.showPurchaseDialog(productId) })
    }

    companion object {

        /**
         * Fixed name returned by getShopName; nothing in this class changes it.
         */
        private var shopName = "basic_shop"

        fun getShopName(): String = shopName

        /**
         * Lets Java callers reach the private instance lookup through a static method.
         */
        @JvmStatic
        fun getShopActivityClass(fragment: BasicShopFragment): Class<*>? = fragment.getShopActivityClass()

        @JvmStatic
        fun isSpecialTabShown(fragment: BasicShopFragment): Boolean = fragment.showSpecialTab
    }
}
