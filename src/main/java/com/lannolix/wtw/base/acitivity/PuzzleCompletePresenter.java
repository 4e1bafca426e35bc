/*
 * Plays the success sequence after a solved puzzle. It restores the letters of the answer and
 * fades out the letter, buy and Facebook buttons. The help view then fades, and HelpShowListener
 * starts the praise slide. As the slide starts, PerfectShowListener starts the coin count-up,
 * which runs on its own thread and credits the wallet. In parallel, DelayedResultTask waits three
 * seconds and then shows the next puzzle or the congratulations screen. The sound player and
 * wallet are package-visible so those helper classes can reach them.
 */
package com.lannolix.wtw.base.acitivity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import app.game.word.base.R;
import app.puzzle.Alphabet;
import app.puzzle.Puzzle;
import lib.mobile.tools.core.CurrencyType;
import lib.mobile.tools.core.wallet.CoinWallets;
import lib.mobile.tools.core.wallet.CoinWallet;
import lib.mobile.tools.core.sound.SoundPlayerFactory;
import lib.mobile.tools.core.sound.SoundPlayer;
import app.common.util.ResourceUtils;

import com.bluebird.mobile.tools.font.MagicTextView;
import com.lannolix.wtw.base.acitivity.game.LetterActions;

public class PuzzleCompletePresenter extends PuzzleResultHandler {

    private LetterActions callback;

    /**
     * Shared with PerfectShowListener and CoinAnimationRunnable, which play effects through it.
     */
    SoundPlayer sound;

    /**
     * CoinAnimationRunnable reads the starting balance from this wallet and credits the reward to
     * it.
     */
    CoinWallet coins;

    private PraiseGenerator praises = new PraiseGenerator();

    public PuzzleCompletePresenter(AbstractGameActivity activity, LetterActions cb) {
        super(activity);
        callback = cb;
        sound = SoundPlayerFactory.instance.create(activity);
        coins = CoinWallets.get(activity, CurrencyType.COINS);
    }

    private void hideBigImage() {
        // The big image may be absent from the layout, so a null view is skipped. It is hidden
        // only if it is currently visible.
        View bigImage = ResourceUtils.findViewByName("big_image", activity);
        if (bigImage != null && bigImage.getVisibility() == View.VISIBLE) {
            bigImage.setVisibility(View.GONE);
        }
    }

    private void showPerfectAnimation() {
        // The praise text is set before the animations start, so it is already in place when
        // PerfectShowListener makes the view visible.
        TextView view = ResourceUtils.findViewByName("perfect", activity);
        view.setText(praises.randomPraise());
        final Animation perAnim = AnimationUtils.loadAnimation(activity, R.anim.slide_perfect);
        perAnim.setAnimationListener(new PerfectShowListener(this, view));
        View helpView = ResourceUtils.findViewByName("help", activity);
        final Animation helpAnim = AnimationUtils.loadAnimation(activity, R.anim.fade_out);
        helpAnim.setAnimationListener(new HelpShowListener(this, helpView, view, perAnim));
        // Only the help fade is started here. The praise animation is started later by
        // HelpShowListener, once the fade ends.
        helpView.startAnimation(helpAnim);
    }

    void animateCoins() {
        TextView coinsView = ResourceUtils.findViewByName("coins", activity);
        // The count-up sleeps between steps, so it runs on a new thread instead of the UI thread.
        new Thread(new CoinAnimationRunnable(this, coinsView)).start();
    }

    @Override
    public void onComplete(Puzzle puzzle, boolean correct) {
        hideBigImage();
        // The lookup uses the next number in sequence, for example puzzle 5 leads to getPuzzle(6).
        // A null result is passed on, and DelayedResultTask handles it by going to
        // congratulations.
        Puzzle nextPuzzle = activity.getPuzzleSet().getPuzzle(puzzle.getNumber() + 1);
        for (MagicTextView letter : activity.getAnswerButtons()) {
            // Only visible answer letters are handed to the callback, together with each letter's
            // picture name from Alphabet.
            if (letter.getVisibility() == View.VISIBLE) {
                String letterText = Alphabet.pictureName(letter.getText().toString(), getActivity());
                callback.restoreLetter(letter, letterText);
            }
        }
        for (MagicTextView letter : activity.getLetterButtons()) {
            fadeOutView(letter);
        }
        View buttonBuy = ResourceUtils.findViewByName("buy", activity);
        if (buttonBuy != null) {
            fadeOutView(buttonBuy);
        }
        View buttonFacebook = ResourceUtils.findViewByName("facebook", activity);
        if(buttonFacebook != null) {
            fadeOutView(buttonFacebook);
        }
        showPerfectAnimation();
        // Started last, so the three-second wait overlaps the animations queued above.
        new DelayedResultTask(this, nextPuzzle).execute((Void) null);
    }

    public AbstractGameActivity getActivity() {
        return activity;
    }

    private void fadeOutView(View v) {
        // Views that are already hidden or gone are left alone. If the animation fails to load,
        // the view stays as it is.
        if (v.getVisibility() == View.VISIBLE) {
            Animation fadeOutAnimation = AnimationUtils.loadAnimation(activity, R.anim.fade_out);
            if (fadeOutAnimation != null) {
                fadeOutAnimation.setAnimationListener(new HideAfterAnimListener(this, v));
                v.startAnimation(fadeOutAnimation);
            }
        }
    }
}
