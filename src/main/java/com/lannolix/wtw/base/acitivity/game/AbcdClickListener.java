/*
 * The view click checks the level, the puzzle's B to D hints and the wallet, then charges the
 * price and opens a list dialog; the same object then receives the dialog pick. choices holds the
 * shuffled list between those two calls, so a pick reads the array built by the latest view click.
 * A right pick runs the solved behavior, fills the visible answer slots and completes the level.
 */
package com.lannolix.wtw.base.acitivity.game;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.bluebird.mobile.tools.font.MagicTextView;
import com.lannolix.wtw.base.acitivity.AbstractGameActivity;
import com.lannolix.wtw.base.acitivity.behavior.GameBehavior;

import app.common.util.ResourceUtils;
import app.puzzle.Alphabet;
import app.puzzle.Puzzle;
import app.puzzle.PuzzleHints;
import lib.game.app.base.R;
import lib.mobile.tools.core.CurrencyType;
import lib.mobile.tools.core.sound.SoundPlayer;
import lib.mobile.tools.core.sound.SoundPlayerFactory;
import lib.mobile.tools.core.wallet.CoinWallet;
import lib.mobile.tools.core.wallet.CoinWallets;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * For abcd_price coins, offers four answers: the right one and the B, C and D choices of the
 * puzzle, shuffled. A right pick is kept in the "abcd" preferences and solves the puzzle; a wrong
 * one is told. Too few coins go to the fallback.
 */
public class AbcdClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
    private final AbstractGameActivity activity;
    private final View.OnClickListener fallbackListener;
    /**
     * Called after spending so the coin display shows the new balance; if it fails, the failure is
     * only logged.
     */
    private final Callable<?> refreshCoins;
    private final GameBehavior solvedBehavior;
    private final CoinWallet coinWallet;
    private final SoundPlayer soundPlayer;
    private String[] choices;

    public AbcdClickListener(AbstractGameActivity activity, View.OnClickListener fallbackListener, Callable<?> refreshCoins, GameBehavior solvedBehavior) {
        this.activity = activity;
        this.fallbackListener = fallbackListener;
        this.refreshCoins = refreshCoins;
        this.solvedBehavior = solvedBehavior;
        this.coinWallet = CoinWallets.get(activity, CurrencyType.COINS);
        this.soundPlayer = SoundPlayerFactory.instance.create(activity);
    }

    @Override
    public void onClick(View v) {
        // A finished level takes no more help, so nothing is charged.
        if (activity.isLevelFinished()) {
            return;
        }
        Puzzle puzzle = activity.getPuzzle();
        PuzzleHints hints = puzzle.getHints();
        // All three wrong choices must be non-empty, and the toast comes before any charge.
        if (hints == null || TextUtils.isEmpty(hints.getChoiceB()) || TextUtils.isEmpty(hints.getChoiceC()) || TextUtils.isEmpty(hints.getChoiceD())) {
            Toast.makeText(activity, R.string.no_hint, Toast.LENGTH_SHORT).show();
            return;
        }
        int price = ResourceUtils.getIntResource("abcd_price", activity);
        if (coinWallet.getBalance() < price) {
            // The fallback gets a null view, so it must not rely on the clicked view.
            fallbackListener.onClick(null);
            return;
        }
        // Charged before the dialog opens, so closing the dialog without a pick keeps the coins
        // spent.
        coinWallet.spend(price);
        try {
            refreshCoins.call();
        } catch (Exception ex) {
            Log.d("WTW", "Error in callable", ex);
        }
        soundPlayer.play(R.raw.pop);
        // Arrays.asList gives a fixed-size list backed by an array, which shuffle can still
        // reorder in place.
        List<String> list = Arrays.asList(puzzle.getText(), hints.getChoiceB(), hints.getChoiceC(), hints.getChoiceD());
        Collections.shuffle(list);
        choices = list.toArray(new String[0]);
        new AlertDialog.Builder(activity)
                .setTitle(R.string.abcd_title)
                .setItems(choices, this)
                .show();
    }

    /**
     * A pick in the choice dialog.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        Puzzle puzzle = activity.getPuzzle();
        // A wrong pick only shows a toast; the item click closes the dialog, so another try means
        // paying again.
        if (!choices[which].equals(puzzle.getText())) {
            Toast.makeText(activity, R.string.abcd_wrong, Toast.LENGTH_SHORT).show();
            return;
        }
        // The key that restoreOrSetupPuzzle reads.
        String key = puzzle.getKey() + puzzle.getRepoName() + puzzle.getLanguage() + "_abcd";
        // The parts are joined with no separator, e.g. key "12", repo "animals" and language "en"
        // give "12animalsen_abcd".
        activity.getSharedPreferences("abcd", Context.MODE_PRIVATE).edit().putBoolean(key, true).apply();
        soundPlayer.play(R.raw.magic2);
        // What the game does with a puzzle marked solved.
        if (solvedBehavior != null) {
            solvedBehavior.run();
        }
        // The answer letters are put into the visible slots and locked, then the puzzle is done.
        String answer = puzzle.getCompactText();
        int position = 0;
        for (MagicTextView slot : activity.getAnswerButtons()) {
            // Letters go only into visible slots, in order; hidden slots are skipped, and slots
            // left after the answer runs out stay untouched. E.g. answer CAT with slots visible,
            // hidden, visible, visible puts C, A and T into the three visible ones.
            if (slot.getVisibility() == View.VISIBLE && position < answer.length()) {
                String letter = answer.substring(position, position + 1);
                position++;
                slot.setText(letter);
                activity.getLetterAnimator().restoreLetter(slot, Alphabet.pictureName(letter, activity));
                slot.setClickable(false);
            }
        }
        activity.completeLevel(true);
    }
}
