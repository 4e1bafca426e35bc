/*
 * Click handler for the paid remove-letters help. It first sends every filled, clickable answer
 * slot to activity.onButtonClicked, then, if the level is not finished and the coin balance covers
 * the price, flags wrong letters in the slots and clears wrong letter buttons, up to five in
 * total. Coins are spent only when something was removed. The letter buttons are then saved
 * through LetterStorage; a balance below the price goes to the fallback listener instead.
 */
package com.lannolix.wtw.base.acitivity.game;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.bluebird.mobile.tools.font.MagicTextView;
import com.lannolix.wtw.base.acitivity.AbstractGameActivity;

import app.puzzle.Alphabet;
import app.puzzle.LetterStorage;
import app.puzzle.Puzzle;
import lib.game.app.base.R;
import lib.mobile.tools.core.CurrencyType;
import app.common.util.ResourceUtils;
import lib.mobile.tools.core.wallet.CoinWallet;
import lib.mobile.tools.core.wallet.CoinWallets;
import lib.mobile.tools.core.sound.SoundPlayer;
import lib.mobile.tools.core.sound.SoundPlayerFactory;

import java.util.List;

public class RemoveLettersListener implements View.OnClickListener {
    private final AbstractGameActivity activity;
    private final LetterActions letterActions;
    private final View.OnClickListener fallbackListener;
    private final CoinWallet coinWallet;
    private final SoundPlayer soundPlayer;
    /**
     * Persists the letter buttons' state for the current puzzle after each attempt that passes the
     * price check.
     */
    private LetterStorage tracker;

    public RemoveLettersListener(AbstractGameActivity activity, LetterActions letterActions, View.OnClickListener fallbackListener) {
        this.activity = activity;
        this.letterActions = letterActions;
        this.fallbackListener = fallbackListener;
        this.coinWallet = CoinWallets.get(activity.getApplicationContext(), CurrencyType.COINS);
        this.soundPlayer = SoundPlayerFactory.instance.create(activity.getApplicationContext());
        this.tracker = new LetterStorage(activity, letterActions);
    }

    /**
     * Same clearing rule as RefreshLettersListener: filled, clickable slots are handed to
     * onButtonClicked; non-clickable ones stay.
     */
    private void resetLetters() {
        List<MagicTextView> answerButtons = activity.getAnswerButtons();
        for (MagicTextView answerButton : answerButtons) {
            boolean isLetterEmpty = TextUtils.isEmpty(answerButton.getText());
            boolean isLetterLocked = !answerButton.isClickable();
            if (!isLetterEmpty && !isLetterLocked) {
                activity.onButtonClicked(answerButton);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The reset runs before the finished check, so it happens even on a finished level.
        resetLetters();
        if (activity.isLevelFinished()) {
            return;
        }

        // The price is parsed from a string resource; a non-numeric value throws
        // NumberFormatException out of onClick.
        int price = Integer.parseInt(ResourceUtils.getStringResource("wrong_letters_price", activity));
        Puzzle puzzle = activity.getPuzzle();
        if (coinWallet.getBalance() >= price) {
            List<MagicTextView> answerButtons = activity.getAnswerButtons();
            List<MagicTextView> letterButtons = activity.getLetterButtons();

            // The cap of five is shared by both loops: if three slot letters are flagged, at most
            // two letter buttons are cleared.
            int removed = 0;
            boolean success = false;

            for (MagicTextView answerButton : answerButtons) {
                if (removed >= 5) {
                    break;
                }
                String text = answerButton.getText().toString();
                // A wrong letter in a slot is flagged. A correct visible one is redrawn with
                // placeLetter in its display form.
                if (!TextUtils.isEmpty(text) && !puzzle.getLetters().contains(text)) {
                    // A letter counts as wrong when it is not in puzzle.getLetters().
                    letterActions.flagWrong(answerButton);
                    success = true;
                    removed++;
                } else if (!TextUtils.isEmpty(text) && answerButton.getVisibility() == View.VISIBLE) {
                    letterActions.placeLetter(answerButton, Alphabet.pictureName(text, activity));
                }
            }

            for (MagicTextView letterButton : letterButtons) {
                if (removed >= 5) {
                    break;
                }
                String text = letterButton.getText().toString();
                // canRemove lets LetterActions protect a button even when its letter is not in the
                // puzzle.
                if (!TextUtils.isEmpty(text) && !puzzle.getLetters().contains(text) && letterActions.canRemove(letterButton)) {
                    letterActions.clearLetter(letterButton);
                    success = true;
                    removed++;
                }
            }

            // With nothing removed the player is not charged and sees a toast instead.
            if (success) {
                coinWallet.spend(price);
                activity.refreshCoinsText();
                soundPlayer.play(R.raw.music_box_ti_dom);
            } else {
                Toast.makeText(activity, "No letters to remove.", Toast.LENGTH_SHORT).show();
            }

            // The save runs whether or not anything was removed.
            tracker.saveLetters(activity.getLetterButtons(), activity.getPuzzle().getRepoName(), activity.getPuzzle().getKey(), Alphabet.language(activity));
        } else {
            // The fallback receives a null view, so it must not rely on its argument.
            fallbackListener.onClick(null);
        }
    }
}
