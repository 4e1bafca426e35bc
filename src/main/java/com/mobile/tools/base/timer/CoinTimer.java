package com.mobile.tools.base.timer;

import lib.mobile.tools.core.wallet.CoinWallet;

/**
 * Adds one coin to the wallet for each tick played, up to maxCoins for the life of the screen.
 */
public class CoinTimer implements TimeSource {
    private final CoinWallet wallet;
    private final int maxCoins;
    private int earned;

    public CoinTimer(CoinWallet wallet, int maxCoins) {
        this.wallet = wallet;
        this.maxCoins = maxCoins;
    }

    @Override
    public synchronized void onTick(int seconds) {
        if (wallet != null && earned < maxCoins) {
            wallet.add(1);
            earned++;
        }
    }
}
