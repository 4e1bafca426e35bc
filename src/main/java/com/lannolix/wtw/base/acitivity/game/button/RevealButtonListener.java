package com.lannolix.wtw.base.acitivity.game.button;

import com.lannolix.wtw.base.acitivity.AbstractGameActivity;
import com.lannolix.wtw.base.acitivity.game.RevealLetterClickListener;

/**
 * Quick button for showing a letter: runs the reveal while the puzzle is open.
 */
public class RevealButtonListener extends QuickButtonListener {

    public RevealButtonListener(RevealLetterClickListener command, AbstractGameActivity activity) {
        super(command, activity);
    }
}
