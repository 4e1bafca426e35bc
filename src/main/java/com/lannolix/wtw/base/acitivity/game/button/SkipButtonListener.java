package com.lannolix.wtw.base.acitivity.game.button;

import com.lannolix.wtw.base.acitivity.AbstractGameActivity;
import com.lannolix.wtw.base.acitivity.game.SkipLevelClickListener;

/**
 * Quick button for skipping the level: runs the skip while the puzzle is open.
 */
public class SkipButtonListener extends QuickButtonListener {

    public SkipButtonListener(SkipLevelClickListener command, AbstractGameActivity activity) {
        super(command, activity);
    }
}
