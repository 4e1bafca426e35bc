package lib.shop.store.product;

/**
 * A coin pack of the shop: its store id, the coins it gives, the price shown when the store has
 * none, and its title.
 */
public class Product {

    private final String productId;
    private final int coins;
    private final String localizedPrice;
    private final String title;

    public Product(String productId, int coins, String localizedPrice, String title) {
        this.productId = productId;
        this.coins = coins;
        this.localizedPrice = localizedPrice;
        this.title = title;
    }

    public String getProductId() {
        return productId;
    }

    public int getCoins() {
        return coins;
    }

    public String getLocalizedPrice() {
        return localizedPrice;
    }

    public String getTitle() {
        return title;
    }
}
