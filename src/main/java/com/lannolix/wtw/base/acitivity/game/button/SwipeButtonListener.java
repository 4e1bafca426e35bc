package com.lannolix.wtw.base.acitivity.game.button;

import com.lannolix.wtw.base.acitivity.AbstractGameActivity;
import com.lannolix.wtw.base.acitivity.game.AbcdClickListener;

/**
 * Swipe button for the four answers: offers them while the puzzle is open.
 */
public class SwipeButtonListener extends QuickButtonListener {

    public SwipeButtonListener(AbcdClickListener command, AbstractGameActivity activity) {
        super(command, activity);
    }
}
