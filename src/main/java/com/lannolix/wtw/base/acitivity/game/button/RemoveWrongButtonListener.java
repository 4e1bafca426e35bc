package com.lannolix.wtw.base.acitivity.game.button;

import com.lannolix.wtw.base.acitivity.AbstractGameActivity;
import com.lannolix.wtw.base.acitivity.game.RemoveLettersListener;
import com.lannolix.wtw.base.acitivity.reveal.WrongLettersOption;

/**
 * Quick button for removing wrong letters: tells the price first, and OK removes them.
 */
public class RemoveWrongButtonListener extends QuickButtonListener {

    public RemoveWrongButtonListener(RemoveLettersListener command, AbstractGameActivity activity) {
        super(new WrongLettersOption(command, activity), activity);
    }
}
