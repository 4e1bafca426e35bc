/*
 * Operations on letter and answer views used by the tap, refresh and remove-letters listeners; the
 * string arguments those listeners pass are the letter's display name from Alphabet.pictureName.
 */
package com.lannolix.wtw.base.acitivity.game;

import com.bluebird.mobile.tools.font.MagicTextView;

public interface LetterActions {
    boolean canRemove(MagicTextView letterButton);

    void clearLetter(MagicTextView letterButton);

    boolean isLocked(MagicTextView letterView);

    void markLetter(MagicTextView answer, String text);

    void restoreLetter(MagicTextView answerButton, String letter);

    void placeLetter(MagicTextView answerButton, String letter);

    void flagWrong(MagicTextView answerButton);

    void showWrong(MagicTextView answerButton, String letter);
}
