package com.mobile.tools.base.style;

import android.graphics.Color;

import com.bluebird.mobile.tools.font.MagicTextView;

import java.util.List;

/**
 * Resets letter buttons to the plain text style before a puzzle is shown.
 */
public class TextStyler {

    private static final TextStyler instance = new TextStyler();

    public static TextStyler getInstance() {
        return instance;
    }

    public void resetAll(List<MagicTextView> buttons) {
        if (buttons == null) {
            return;
        }
        for (MagicTextView button : buttons) {
            button.setTextColor(Color.BLACK);
        }
    }
}
