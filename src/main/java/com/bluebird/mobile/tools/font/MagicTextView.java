/*
 * A plain Button subclass whose constructors pass straight through; the second lets layouts
 * inflate it with XML attributes.
 */
package com.bluebird.mobile.tools.font;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A letter tile or answer slot.
 */
public class MagicTextView extends Button {

    public MagicTextView(Context context) {
        super(context);
    }

    public MagicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
