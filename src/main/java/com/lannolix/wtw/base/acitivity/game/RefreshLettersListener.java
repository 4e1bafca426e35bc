/*
 * Click handler that clears the player's letters from the answer slots and redraws the rest. Each
 * filled, clickable slot is passed to activity.onButtonClicked, and afterwards every visible slot
 * that still holds text is redrawn with LetterActions.restoreLetter.
 */
package com.lannolix.wtw.base.acitivity.game;

import android.text.TextUtils;
import android.view.View;

import com.bluebird.mobile.tools.font.MagicTextView;
import com.lannolix.wtw.base.acitivity.AbstractGameActivity;

import app.puzzle.Alphabet;
import lib.game.app.base.R;
import lib.mobile.tools.core.sound.SoundPlayer;
import lib.mobile.tools.core.sound.SoundPlayerFactory;

import java.util.List;

public class RefreshLettersListener implements View.OnClickListener {
    private AbstractGameActivity activity;
    private LetterActions letterActions;
    private SoundPlayer soundPlayer;

    public RefreshLettersListener(AbstractGameActivity activity, LetterActions letterActions) {
        this.activity = activity;
        this.letterActions = letterActions;
        this.soundPlayer = SoundPlayerFactory.instance.create(activity);
    }

    /**
     * Runs after the clearing loop, so only letters still in their slots, such as locked ones, are
     * restored.
     */
    private void refreshLetters() {
        List<MagicTextView> answerButtons = activity.getAnswerButtons();
        for (MagicTextView answerButton : answerButtons) {
            if (answerButton.getVisibility() == View.VISIBLE) {
                String text = answerButton.getText().toString();
                if (!TextUtils.isEmpty(text)) {
                    String encoded = Alphabet.pictureName(text, activity);
                    // The display name from Alphabet.pictureName is passed, while the slot's own
                    // text stays the raw letter.
                    letterActions.restoreLetter(answerButton, encoded);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        soundPlayer.play(R.raw.pop);
        List<MagicTextView> answerButtons = activity.getAnswerButtons();
        // A null list skips both the clearing and the redraw, but the pop sound has already
        // played.
        if (answerButtons != null) {
            for (MagicTextView answerButton : answerButtons) {
                boolean isLetterEmpty = TextUtils.isEmpty(answerButton.getText());
                // A slot that is not clickable counts as locked and keeps its letter.
                boolean isLetterLocked = !answerButton.isClickable();
                if (!isLetterEmpty && !isLetterLocked) {
                    activity.onButtonClicked(answerButton);
                }
            }
            refreshLetters();
        }
    }
}
