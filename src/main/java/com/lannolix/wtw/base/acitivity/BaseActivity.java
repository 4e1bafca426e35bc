package com.lannolix.wtw.base.acitivity;

import android.support.v4.app.FragmentActivity;

/**
 * Base of every screen: a support FragmentActivity, so screens have a lifecycle to observe.
 */
public class BaseActivity extends FragmentActivity {
}
