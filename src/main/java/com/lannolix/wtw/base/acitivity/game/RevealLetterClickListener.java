/*
 * Buys one letter of the answer. After the level and balance checks, typed letters are sent back
 * through the activity, and the first empty visible slot is matched to its letter of the compact
 * answer text. reveal then places and locks that letter, removes a matching tile, charges, saves
 * both rows to LetterStorage and ends the level when the answer is complete. Coins are only spent
 * once a slot was found.
 */
package com.lannolix.wtw.base.acitivity.game;

import android.text.TextUtils;
import android.view.View;

import com.bluebird.mobile.tools.font.MagicTextView;
import com.lannolix.wtw.base.acitivity.AbstractGameActivity;

import app.common.util.ResourceUtils;
import app.puzzle.Alphabet;
import app.puzzle.LetterStorage;
import app.puzzle.Puzzle;
import lib.game.app.base.R;
import lib.mobile.tools.core.CurrencyType;
import lib.mobile.tools.core.sound.SoundPlayer;
import lib.mobile.tools.core.sound.SoundPlayerFactory;
import lib.mobile.tools.core.wallet.CoinWallet;
import lib.mobile.tools.core.wallet.CoinWallets;

import java.util.List;

/**
 * Spends show_letter_price coins to put the right letter into the first empty answer slot. The
 * letter is locked there and saved, and its tile is taken out. Too few coins go to the fallback.
 */
public class RevealLetterClickListener implements View.OnClickListener {
    private final AbstractGameActivity activity;
    private final LetterActions letterActions;
    private final View.OnClickListener fallbackListener;
    private final CoinWallet coinWallet;
    private final SoundPlayer soundPlayer;
    private final LetterStorage storage;

    public RevealLetterClickListener(AbstractGameActivity activity, LetterActions letterActions, View.OnClickListener fallbackListener) {
        this.activity = activity;
        this.letterActions = letterActions;
        this.fallbackListener = fallbackListener;
        this.coinWallet = CoinWallets.get(activity, CurrencyType.COINS);
        this.soundPlayer = SoundPlayerFactory.instance.create(activity);
        this.storage = new LetterStorage(activity, letterActions);
    }

    @Override
    public void onClick(View v) {
        // A finished level takes no more purchases, so a late click spends nothing.
        if (activity.isLevelFinished()) {
            return;
        }
        int price = ResourceUtils.getIntResource("show_letter_price", activity);
        // A balance equal to the price is enough; the fallback gets a null view.
        if (coinWallet.getBalance() < price) {
            fallbackListener.onClick(null);
            return;
        }
        // Typed letters go back to their tiles, so that only locked letters stay in the answer.
        List<MagicTextView> answerButtons = activity.getAnswerButtons();
        for (MagicTextView answerButton : answerButtons) {
            if (!TextUtils.isEmpty(answerButton.getText()) && answerButton.isClickable()) {
                activity.onButtonClicked(answerButton);
            }
        }
        Puzzle puzzle = activity.getPuzzle();
        String answer = puzzle.getCompactText();
        // The visible slots hold the answer letters in order.
        int position = 0;
        for (MagicTextView slot : answerButtons) {
            if (slot.getVisibility() != View.VISIBLE) {
                continue;
            }
            // When there are more visible slots than answer letters there is no letter to give,
            // and nothing is charged.
            if (position >= answer.length()) {
                return;
            }
            // Example: answer CAT with slots C (locked), empty, empty gives position 1 and the
            // letter A. If no visible slot is empty, the loop ends without a charge.
            if (TextUtils.isEmpty(slot.getText())) {
                reveal(slot, answer.substring(position, position + 1), price, puzzle);
                return;
            }
            position++;
        }
    }

    private void reveal(MagicTextView slot, String letter, int price, Puzzle puzzle) {
        // Only the first tile with the same letter, in any case, that letterActions allows to
        // remove is cleared; when there is none, the slot is still filled.
        for (MagicTextView tile : activity.getLetterButtons()) {
            if (letter.equalsIgnoreCase(tile.getText().toString()) && letterActions.canRemove(tile)) {
                letterActions.clearLetter(tile);
                break;
            }
        }
        slot.setText(letter);
        letterActions.restoreLetter(slot, Alphabet.pictureName(letter, activity));
        // Not clickable marks the letter as locked, so onButtonClicked and the clearing loop in
        // onClick leave it in place.
        slot.setClickable(false);

        coinWallet.spend(price);
        activity.refreshCoinsText();
        soundPlayer.play(R.raw.magic2);

        String language = Alphabet.language(activity);
        storage.saveAnswer(activity.getAnswerButtons(), puzzle.getRepoName(), puzzle.getKey(), language);
        storage.saveLetters(activity.getLetterButtons(), puzzle.getRepoName(), puzzle.getKey(), language);

        // Compared ignoring case, as the tile match above is.
        if (activity.getAnswerText().equalsIgnoreCase(puzzle.getCompactText())) {
            activity.completeLevel(true);
        }
    }
}
