/*
 * Click handler for a letter button: it moves the tapped letter into the first free answer slot,
 * then checks whether the answer is complete. A full, correct answer finishes the level through
 * completeLevel(true); a full, wrong one has every visible slot marked through
 * LetterActions.markLetter.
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

public class LetterTapListener implements View.OnClickListener {
    private AbstractGameActivity activity;
    private LetterActions letterActions;
    private SoundPlayer soundPlayer;

    public LetterTapListener(AbstractGameActivity activity, LetterActions letterActions) {
        this.activity = activity;
        this.letterActions = letterActions;
        this.soundPlayer = SoundPlayerFactory.instance.create(activity);
    }

    /**
     * Scans in list order and returns the first slot that is both visible and empty; returns null
     * when every visible slot is filled, so hidden slots are never used.
     */
    private MagicTextView findEmptySlot(List<MagicTextView> answerButtons) {
        for (MagicTextView emptySlot : answerButtons) {
            boolean isEmpty = TextUtils.isEmpty(emptySlot.getText());
            boolean isAvailable = emptySlot.getVisibility() == View.VISIBLE;

            if (isAvailable && isEmpty) {
                return emptySlot;
            }
        }
        return null;
    }

    @Override
    public void onClick(View v) {
        // The view is cast before the check, so this listener must only be set on MagicTextView
        // buttons.
        if (letterActions.isLocked((MagicTextView) v) || activity.isLevelFinished()) {
            return;
        }
        MagicTextView clickedLetterButton = (MagicTextView) v;
        List<MagicTextView> answerButtons = activity.getAnswerButtons();
        MagicTextView emptySlot = findEmptySlot(answerButtons);
        // With no free slot nothing moves and no sound plays, but the completeness check below
        // still runs.
        if (emptySlot != null) {
            soundPlayer.play(R.raw.pop);
            // The source button is cleared before the letter is placed, so the letter is never
            // shown in both places.
            letterActions.clearLetter(clickedLetterButton);

            String letter = clickedLetterButton.getText().toString();
            String encoded = Alphabet.pictureName(letter, activity);
            // The slot keeps the raw letter as its text, which getAnswerText reads, while
            // placeLetter receives the pictureName form used for display.
            emptySlot.setText(letter);
            letterActions.placeLetter(emptySlot, encoded);
        }

        // check whether all answer slots are filled
        String answerText = activity.getAnswerText();

        int lettersCount = activity.getPuzzle().getLetters().size();
        // Example: a puzzle with 5 letters and answer text "crane" of length 5 is compared,
        // ignoring case, with getCompactText; a match completes the level.
        if (answerText.length() == lettersCount) {
            if (answerText.equalsIgnoreCase(activity.getPuzzle().getCompactText())) {
                activity.completeLevel(true);
            } else {
                // On a wrong full answer every visible filled slot is passed to markLetter, not
                // only the wrong ones.
                for (MagicTextView answer : activity.getAnswerButtons()) {
                    if (answer.getVisibility() == View.VISIBLE) {
                        String text = answer.getText().toString();
                        String character = Alphabet.pictureName(text, activity);
                        letterActions.markLetter(answer, character);
                    }
                }
            }
        }

    }

}
