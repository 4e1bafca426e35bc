package lib.shop.store.ui;

import android.support.v4.app.Fragment;

/**
 * Base of the shop's screens.
 */
public class BaseShopFragment extends Fragment {
}
