/*
 * Lists the currencies a wallet can hold; CoinWallet keys each balance by the lowercased constant
 * name, so COINS is stored under coins.
 */
package lib.mobile.tools.core;

public enum CurrencyType {
    COINS
}
