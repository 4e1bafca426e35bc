package lib.shop.store.product;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import whats.the.pic.quiz.R;

/**
 * The shop's coin packs, read from the shop_product_* arrays, and the prices the store reported
 * for them, kept in preferences under productId + store name.
 */
public class ProductService {

    private final List<Product> products;
    private final SharedPreferences prices;

    private ProductService(Context context) {
        Resources res = context.getResources();
        String[] ids = res.getStringArray(R.array.shop_product_ids);
        int[] coins = res.getIntArray(R.array.shop_product_coins);
        String[] defaultPrices = res.getStringArray(R.array.shop_product_prices);
        String[] titles = res.getStringArray(R.array.shop_product_titles);
        List<Product> list = new ArrayList<>();
        for (int i = 0; i < ids.length; i++) {
            list.add(new Product(ids[i], coins[i], defaultPrices[i], titles[i]));
        }
        products = Collections.unmodifiableList(list);
        prices = context.getSharedPreferences("shop_prices", Context.MODE_PRIVATE);
    }

    public static ProductService getInstance(Activity activity) {
        return new ProductService(activity.getApplicationContext());
    }

    public List<Product> getProducts() {
        return products;
    }

    /**
     * The product with this id, or null.
     */
    public Product getProduct(String productId) {
        for (Product product : products) {
            if (product.getProductId().equals(productId)) {
                return product;
            }
        }
        return null;
    }

    /**
     * The stored price, "" when the store reported none.
     */
    public String getPrice(String key) {
        return prices.getString(key, "");
    }

    public void savePrice(String key, String price) {
        prices.edit().putString(key, price).apply();
    }
}
