/*
 * Maps the abstract create and get hooks onto AbstractGameActivity's hooks, owns one
 * LetterAnimator and one LetterStorage, and lazily builds the help listeners, which all share the
 * coins listener as their fallback. It keeps the coins text in step with balance events while the
 * screen exists. On pause, it returns typed letters and saves the letters and answer of the
 * current puzzle.
 */
package game.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ads.banner.AdManager;
import com.bluebird.mobile.tools.font.MagicTextView;
import com.lannolix.wtw.base.acitivity.AbstractGameActivity;
import com.lannolix.wtw.base.acitivity.PuzzleCompletePresenter;
import com.lannolix.wtw.base.acitivity.Finisher;
import com.lannolix.wtw.base.acitivity.game.BuyHintListener;
import com.lannolix.wtw.base.acitivity.game.LetterActions;
import com.lannolix.wtw.base.acitivity.game.RemoveLettersListener;
import com.lannolix.wtw.base.acitivity.game.RevealLetterClickListener;
import com.lannolix.wtw.base.acitivity.game.SkipLevelClickListener;

import java.util.List;
import java.util.Map;

import app.eventbus.EventDispatcher;
import app.picture.PictureLoader;
import app.puzzle.Alphabet;
import app.puzzle.LetterStorage;
import app.puzzle.Puzzle;
import app.shop.AutoPromoManager;
import app.shopevents.BalanceChangedEvent;

/**
 * The game screen's base: fills AbstractGameActivity's members through the hooks a game screen
 * overrides, and runs the letters and answer slots.
 */
public abstract class BaseGameActivity extends AbstractGameActivity {

    /**
     * The same LetterActions is passed to LetterStorage and to the reveal and remove listeners, so
     * all of them work on one set of locked letters.
     */
    private final LetterActions letterAnimator = new LetterAnimator(this);
    private View.OnClickListener coinsClickListener;
    private RevealLetterClickListener revealListener;
    private SkipLevelClickListener skipListener;
    private RemoveLettersListener removeWrongListener;
    private LetterStorage letterStorage;

    /**
     * Any other event type is ignored; a balance change reruns updateCoins through
     * refreshCoinsText.
     */
    private final EventDispatcher.Subscriber balanceSubscriber = new EventDispatcher.Subscriber() {
        @Override
        public void onEvent(Object event) {
            if (event instanceof BalanceChangedEvent) {
                refreshCoinsText();
            }
        }
    };

    public abstract void updateCoins();

    protected abstract Map<Integer, View.OnClickListener> getSpecialButtonActions();

    protected abstract List<MagicTextView> createPrimaryButtons();

    protected abstract List<MagicTextView> createSecondaryButtons();

    protected abstract List<MagicTextView> createExtraButtons();

    protected abstract List<MagicTextView> createNumberButtons(Puzzle next);

    protected abstract PictureLoader getPictureLoader();

    public abstract PuzzleCompletePresenter getTileAnimator();

    protected abstract void setImageSize(int widthPixels, int margin);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        letterStorage = new LetterStorage(this, letterAnimator);
        // Registered here and removed in onDestroy, so the dispatcher singleton does not keep
        // calling a destroyed screen.
        EventDispatcher.INSTANCE.register(balanceSubscriber);
    }

    @Override
    protected void onDestroy() {
        EventDispatcher.INSTANCE.unregister(balanceSubscriber);
        super.onDestroy();
    }

    /**
     * Keeps the letters and the answer of the puzzle on screen, so that showing it again finds
     * them as they were. Typed letters go back to their letter buttons first, as the other savers
     * do, so that the saved answer holds only the letters that help placed.
     */
    @Override
    protected void onPause() {
        super.onPause();
        Puzzle puzzle = getPuzzle();
        List<MagicTextView> answerButtons = getAnswerButtons();
        // When there is no puzzle or no answer buttons, nothing is saved.
        if (puzzle != null && answerButtons != null) {
            for (MagicTextView answerButton : answerButtons) {
                // onButtonClicked skips empty and locked slots, so only typed letters go back.
                onButtonClicked(answerButton);
            }
            String language = Alphabet.language(this);
            // Saving comes after the typed letters came back, so the saved letter row and answer
            // match each other.
            letterStorage.saveLetters(getLetterButtons(), puzzle.getRepoName(), puzzle.getKey(), language);
            letterStorage.saveAnswer(answerButtons, puzzle.getRepoName(), puzzle.getKey(), language);
        }
    }

    @Override
    public void refreshCoinsText() {
        updateCoins();
    }

    @Override
    protected Map<Integer, View.OnClickListener> createClickListeners() {
        return getSpecialButtonActions();
    }

    @Override
    protected List<MagicTextView> getLargeAnswerButtons() {
        return createPrimaryButtons();
    }

    @Override
    protected List<MagicTextView> getSmallAnswerButtons() {
        return createSecondaryButtons();
    }

    @Override
    protected List<MagicTextView> getVerySmallAnswerButtons() {
        return createExtraButtons();
    }

    @Override
    protected List<MagicTextView> createButtons(Puzzle puzzle) {
        return createNumberButtons(puzzle);
    }

    @Override
    protected PictureLoader createPuzzleTracker() {
        return getPictureLoader();
    }

    @Override
    protected Finisher getResultScreenOrNull() {
        return getTileAnimator();
    }

    @Override
    protected void resizeImages(int size, int margin) {
        setImageSize(size, margin);
    }

    @Override
    public LetterActions getLetterAnimator() {
        return letterAnimator;
    }

    /**
     * A filled answer slot that was typed (not locked) gives its letter back to a used letter
     * button holding the same letter, and is emptied.
     */
    @Override
    public void onButtonClicked(MagicTextView button) {
        String letter = button.getText().toString();
        // Empty slots have nothing to return, and locked slots are not clickable, so both stay as
        // they are.
        if (TextUtils.isEmpty(letter) || !button.isClickable()) {
            return;
        }
        for (MagicTextView letterButton : getLetterButtons()) {
            // The text must match exactly, case included. Only the first letter button that
            // letterAnimator reports as locked with that letter is given back, so two equal typed
            // letters take two calls.
            if (letterAnimator.isLocked(letterButton) && letter.equals(letterButton.getText().toString())) {
                letterAnimator.showWrong(letterButton, Alphabet.pictureName(letter, this));
                break;
            }
        }
        // The slot is passed to flagWrong even when no letter button matched.
        letterAnimator.flagWrong(button);
    }

    @Override
    protected AdManager getAdManager() {
        return null;
    }

    @Override
    public View.OnClickListener getCoinsClickListener() {
        // Built once and reused as the hint listener and as the fallback of the reveal, skip and
        // remove listeners.
        if (coinsClickListener == null) {
            coinsClickListener = new BuyHintListener(AutoPromoManager.getInstance(this), this);
        }
        return coinsClickListener;
    }

    @Override
    public View.OnClickListener getHintClickListener() {
        // The hint button does the same as the coins button.
        return getCoinsClickListener();
    }

    @Override
    public RevealLetterClickListener getRevealListener() {
        if (revealListener == null) {
            // Built on first use, so each listener is made once per screen and shares
            // letterAnimator and the coins listener.
            revealListener = new RevealLetterClickListener(this, letterAnimator, getCoinsClickListener());
        }
        return revealListener;
    }

    @Override
    public SkipLevelClickListener getSkipListener() {
        if (skipListener == null) {
            skipListener = new SkipLevelClickListener(this, getCoinsClickListener());
        }
        return skipListener;
    }

    @Override
    public RemoveLettersListener getRemoveWrongListener() {
        if (removeWrongListener == null) {
            removeWrongListener = new RemoveLettersListener(this, letterAnimator, getCoinsClickListener());
        }
        return removeWrongListener;
    }
}
