/*
 * Robolectric tests that play the game screen as a new player. The static progress cache is
 * cleared before each test, open() builds a GameActivity, and helpers tap letter buttons, open the
 * help dialog and read view texts. Background work, animations and the level timer are awaited
 * with waitFor, which advances the main looper's clock and sleeps the real thread in turn for up
 * to 20 seconds. Coin amounts are asserted as absolute values, so they need the wallet to start
 * empty in each test's fresh application. close() tears down the last controller each test opened.
 */
package whats.the.pic.quiz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bluebird.mobile.tools.font.MagicTextView;
import com.lannolix.wtw.base.acitivity.AbstractGameActivity;
import com.lannolix.wtw.base.acitivity.CongratulationsActivity;
import com.lannolix.wtw.base.acitivity.EndOfGameActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.eventbus.EventDispatcher;
import app.progress.ProgressProvider;
import app.shopevents.BalanceChangedEvent;
import lib.mobile.tools.core.CurrencyType;
import lib.mobile.tools.core.wallet.CoinWallet;
import lib.mobile.tools.core.wallet.CoinWallets;
import whats.the.pic.quiz.R;

/**
 * The game screen as a new player uses it: tiles, letters, answers, solving, leaving and coming
 * back, the end of the game and the level timer.
 */
@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final CoinWallet wallet = CoinWallets.get(context, CurrencyType.COINS);
    /**
     * Set by open(); a test that opens again replaces it, and close() tears down whichever is
     * current.
     */
    private ActivityController<GameActivity> controller;
    private GameActivity game;

    /** Progress objects are kept per process; each test starts as a new player. */
    @Before
    public void newPlayer() throws Exception {
        // The field is static, so get(null) reads it; clearing it forgets progress from earlier
        // tests in this JVM.
        Field cache = ProgressProvider.class.getDeclaredField("progressCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @After
    public void close() {
        // Every test here calls open, so this is null only if a test failed before its first open.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void playShowsTheFirstPuzzle() {
        ActivityController<StartActivity> start = Robolectric.buildActivity(StartActivity.class).setup();
        idle();
        start.get().findViewById(R.id.play_button).performClick();
        Intent play = shadowOf(start.get()).getNextStartedActivity();
        start.pause().stop().destroy();
        // The intent produced by Play is replayed so that the game receives its extras.
        open(play);

        assertEquals("Puzzle 1", text(R.id.level_id));
        assertEquals(String.valueOf(wallet.getBalance()), text(R.id.coins));
        // A fresh puzzle starts with seven reveals, the number the next test spends.
        assertEquals("7 reveals remaining", text(R.id.reveals));
        assertNotNull(((ImageView) game.findViewById(R.id.image)).getDrawable());
        assertEquals(25, game.tiles.size());
        for (ImageView tile : game.tiles) {
            assertEquals(View.VISIBLE, tile.getVisibility());
        }
        // Every letter of the answer must be among the twelve letter buttons.
        String answer = game.getPuzzle().getCompactText();
        StringBuilder letters = new StringBuilder();
        for (MagicTextView letter : game.getLetterButtons()) {
            assertEquals(View.VISIBLE, letter.getVisibility());
            letters.append(letter.getText());
        }
        assertEquals(12, letters.length());
        for (char c : answer.toCharArray()) {
            assertTrue(letters.indexOf(String.valueOf(c)) >= 0);
        }
        List<MagicTextView> slots = game.getAnswerButtons();
        for (int i = 0; i < slots.size(); i++) {
            // Only the first answer.length() slots are shown, all empty, and the rest are GONE;
            // for cat, slots 0 to 2 are visible.
            assertEquals(i < answer.length() ? View.VISIBLE : View.GONE, slots.get(i).getVisibility());
            assertEquals("", slots.get(i).getText().toString());
        }
    }

    @Test
    public void tilesAreRevealedUntilNoneAreLeft() {
        open(null);
        for (int i = 0; i < 7; i++) {
            game.tiles.get(i).performClick();
            idleFor(100);
            // Each of the first seven taps hides its tile within 100 ms of looper time, counting
            // reveals down from 7 to 0.
            assertEquals(View.INVISIBLE, game.tiles.get(i).getVisibility());
        }
        assertEquals("0 reveals remaining", text(R.id.reveals));

        game.tiles.get(7).performClick();
        // An eighth tap with no reveals left keeps its tile and starts animations on the reveals
        // counter and the help button.
        assertNotNull(game.findViewById(R.id.reveals).getAnimation());
        assertNotNull(game.findViewById(R.id.help).getAnimation());
        idleFor(100);
        assertEquals(View.VISIBLE, game.tiles.get(7).getVisibility());
        assertEquals("0 reveals remaining", text(R.id.reveals));
    }

    @Test
    public void moreRevealsSpendCoinsOrOpenTheShop() {
        wallet.add(40);
        open(null);
        help(R.id.more_reveals);
        // More reveals costs 30 (40 - 30 = 10) and brings reveals from 7 to 12 once the update
        // lands.
        assertEquals(10, wallet.getBalance());
        assertEquals("10", text(R.id.coins));
        waitFor(() -> "12 reveals remaining".equals(text(R.id.reveals)));

        help(R.id.more_reveals);
        assertEquals(10, wallet.getBalance());
        // With only 10 left the second purchase is refused and the shop opens; the class name only
        // has to contain Shop.
        Intent shop = shadowOf(game).getNextStartedActivity();
        assertTrue(shop.getComponent().getClassName().contains("Shop"));
    }

    @Test
    public void theCoinsFollowABalanceChangedElsewhere() {
        open(null);
        wallet.add(25);
        // The balance is changed behind the screen's back, so it is the posted event the coin text
        // follows; idle runs what the post queued on the main looper.
        EventDispatcher.INSTANCE.post(new BalanceChangedEvent());
        idle();
        assertEquals("25", text(R.id.coins));
    }

    @Test
    public void aWrongAnswerIsMarked() {
        open(null);
        String answer = game.getPuzzle().getCompactText();
        List<MagicTextView> wrong = new ArrayList<>();
        for (MagicTextView letter : game.getLetterButtons()) {
            // Collects letters not in the answer, no more than there are slots, so that each slot
            // gets a wrong letter.
            if (!answer.contains(letter.getText()) && wrong.size() < answer.length()) {
                wrong.add(letter);
            }
        }
        for (MagicTextView letter : wrong) {
            letter.performClick();
        }
        int red = game.getResources().getColor(R.color.letter_wrong);
        for (int i = 0; i < answer.length(); i++) {
            MagicTextView slot = game.getAnswerButtons().get(i);
            assertEquals(wrong.get(i).getText(), slot.getText());
            assertEquals(red, slot.getCurrentTextColor());
        }
        // A wrong full answer leaves the player on the same puzzle.
        assertEquals("Puzzle 1", text(R.id.level_id));
    }

    @Test
    public void aTappedSlotGivesItsLetterBackAndClearGivesAllBack() {
        open(null);
        String answer = game.getPuzzle().getCompactText();
        // type returns the last button tapped, here the one for the first answer letter.
        MagicTextView first = type(answer.substring(0, 1));
        MagicTextView slot = game.getAnswerButtons().get(0);
        assertEquals(View.INVISIBLE, first.getVisibility());
        assertEquals(answer.substring(0, 1), slot.getText().toString());

        // Tapping a filled slot empties it and shows its letter button again.
        slot.performClick();
        assertEquals("", slot.getText().toString());
        assertEquals(View.VISIBLE, first.getVisibility());

        type(answer.substring(0, 2));
        // Clear empties every slot and shows every letter button again.
        game.findViewById(R.id.clear_letters).performClick();
        for (MagicTextView answerSlot : game.getAnswerButtons()) {
            assertEquals("", answerSlot.getText().toString());
        }
        for (MagicTextView letter : game.getLetterButtons()) {
            assertEquals(View.VISIBLE, letter.getVisibility());
        }
    }

    @Test
    public void theRightAnswerAddsCoinsSavesProgressAndShowsTheNextPuzzle() {
        open(null);
        type(game.getPuzzle().getCompactText());
        // The move to the next puzzle is not immediate, so the title is polled.
        waitFor(() -> "Puzzle 2".equals(text(R.id.level_id)));

        // Solving the first puzzle pays 10 into an empty wallet.
        assertEquals(10, wallet.getBalance());
        assertEquals("10", text(R.id.coins));
        assertEquals(1, context.getSharedPreferences("gamePref", Context.MODE_PRIVATE).getInt("last_finished_level", 0));
        // The first letter button is visible and the first slot empty, so the board was reset for
        // the new puzzle.
        assertEquals(View.VISIBLE, game.getLetterButtons().get(0).getVisibility());
        assertEquals("", game.getAnswerButtons().get(0).getText().toString());
    }

    @Test
    public void leavingAndComingBackKeepsTilesHelpAndLettersAndGivesTypedLettersBack() {
        // 100 coins cover show letter (60) and remove letters (40), leaving 0; tile 3 is revealed
        // as well.
        wallet.add(100);
        open(null);
        game.tiles.get(3).performClick();
        String answer = game.getPuzzle().getCompactText();
        help(R.id.show_letter);
        help(R.id.remove_letters);
        List<String> letters = letterTexts();
        List<String> shown = shownLetters();
        String wrong = null;
        // wrong ends as the last shown letter that is not in the answer.
        for (String letter : shown) {
            if (!answer.contains(letter)) {
                wrong = letter;
            }
        }
        // Slot 0 already holds the shown first letter, so typing wrong and then answer[1] fills
        // slots 1 and 2: for cat with wrong letter x the answer reads cxa.
        type(wrong + answer.charAt(1));
        assertEquals(answer.charAt(0) + wrong + answer.charAt(1), game.getAnswerText());
        controller.pause().stop().destroy();
        // The reopen waits until tiles_hidden_1 is true in the game's preferences, so the saved
        // tile state is there to restore.
        waitFor(() -> game.prefs.getBoolean("tiles_hidden_1", false));

        open(null);
        waitFor(() -> game.tiles.get(3).getVisibility() == View.INVISIBLE);
        assertEquals(View.VISIBLE, game.tiles.get(2).getVisibility());
        // Tile 3 stays hidden and tile 2 shown, reveals read 6 (7 - 1), and the letters and which
        // of them are shown match the state before leaving.
        assertEquals("6 reveals remaining", text(R.id.reveals));
        assertEquals(letters, letterTexts());
        assertEquals(shown, shownLetters());
        MagicTextView restored = game.getAnswerButtons().get(0);
        // Only the locked shown letter comes back; the typed letters go back to their buttons, and
        // tapping the locked slot leaves it filled.
        assertEquals(answer.substring(0, 1), game.getAnswerText());
        restored.performClick();
        assertEquals(answer.substring(0, 1), restored.getText().toString());
    }

    @Test
    public void allEightPuzzlesAreSolvedInTurnUpToTheCongratulationsAndTheEnd() {
        open(null);
        // Solves puzzles 1 to 7 in turn, waiting each time for the next title; the solve after the
        // loop is the eighth and last.
        for (int number = 2; number <= 8; number++) {
            type(game.getPuzzle().getCompactText());
            String next = "Puzzle " + number;
            waitFor(() -> next.equals(text(R.id.level_id)));
        }
        type(game.getPuzzle().getCompactText());
        // The last solve finishes the activity instead of showing a ninth title.
        waitFor(game::isFinishing);

        Intent next = shadowOf(game).getNextStartedActivity();
        assertEquals(CongratulationsActivity.class.getName(), next.getComponent().getClassName());
        Activity congratulations = Robolectric.buildActivity(CongratulationsActivity.class, next).setup().get();
        // The congratulations screen shares an image and a text naming the app, and OK then leads
        // to the end screen.
        congratulations.findViewById(R.id.share_button).performClick();
        Intent share = shadowOf(congratulations).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(context.getString(R.string.app_name)));
        congratulations.findViewById(R.id.ok_button).performClick();
        next = shadowOf(congratulations).getNextStartedActivity();
        assertEquals(EndOfGameActivity.class.getName(), next.getComponent().getClassName());

        Activity end = Robolectric.buildActivity(EndOfGameActivity.class, next).setup().get();
        // Back to start opens the start screen and finishes the end screen.
        end.findViewById(R.id.back_to_start).performClick();
        assertEquals(StartActivity.class.getName(), shadowOf(end).getNextStartedActivity().getComponent().getClassName());
        assertTrue(end.isFinishing());
    }

    @Test
    public void backReturnsToTheStartScreen() {
        open(null);
        // Back both finishes the game and starts the start screen explicitly.
        game.onBackPressed();
        assertTrue(game.isFinishing());
        assertEquals(StartActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theHelpPanelsSlideOutOnATapAndBackOnASwipe() {
        open(null);
        View left = game.findViewById(R.id.left_help_buttons);
        View right = game.findViewById(R.id.right_help_buttons);
        game.findViewById(R.id.show_hints).performClick();
        // show_hints slides the left panel to positive scrollX and the right panel to negative,
        // and the companion flag reports them out of place.
        waitFor(() -> left.getScrollX() > 0 && right.getScrollX() < 0 && !AbstractGameActivity.Companion.isHelpPanelsInPlace());

        View quickReveal = game.findViewById(R.id.quick_reveal);
        long t = SystemClock.uptimeMillis();
        // A leftward drag from x 100 to 20 over 20 ms on a quick button is the swipe that brings
        // both panels back.
        quickReveal.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        quickReveal.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 60, 10, 0));
        quickReveal.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 20, 10, 0));
        waitFor(() -> left.getScrollX() == 0 && right.getScrollX() == 0 && AbstractGameActivity.Companion.isHelpPanelsInPlace());
    }

    @Test
    public void theLevelTimerEarnsCoinsPastPuzzleSevenUpToItsMaxAndStops() {
        open(null);
        // With no level finished, a tick pays nothing.
        tick();
        assertEquals(0, wallet.getBalance());
        controller.pause().stop().destroy();

        // Seven finished levels put the player past puzzle seven, where each tick pays one coin.
        context.getSharedPreferences("gamePref", Context.MODE_PRIVATE).edit().putInt("last_finished_level", 7).commit();
        open(null);
        tick();
        waitFor(() -> "1".equals(text(R.id.coins)));
        // The first paid tick also shows this toast, and it is the only toast: the count is still
        // 1 after five more ticks.
        assertEquals("Stuck? Tap ? for help.", ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < 5; i++) {
            tick();
        }
        waitFor(() -> "5".equals(text(R.id.coins)));
        // Six ticks in all would reach 6, but the balance stops at 5.
        assertEquals(5, wallet.getBalance());
        assertEquals(1, ShadowToast.shownToastCount());

        controller.pause().stop().destroy();
        open(null);
        controller.pause().stop();
        // A fresh opening pays again, but not while stopped: a tick leaves 5, and after start and
        // resume the next tick makes it 6.
        tick();
        assertEquals(5, wallet.getBalance());
        controller.start().resume();
        tick();
        waitFor(() -> wallet.getBalance() == 6);
    }

    private void open(Intent intent) {
        controller = Robolectric.buildActivity(GameActivity.class, intent).setup();
        game = controller.get();
        idle();
    }

    private void help(int id) {
        game.findViewById(R.id.help).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
        idle();
    }

    /** Taps the shown letter buttons that spell the text; returns the last one tapped. */
    private MagicTextView type(String text) {
        MagicTextView tapped = null;
        // For each character the first visible button with that letter is tapped; a tapped button
        // is hidden, so a repeated letter goes to another button, and a character with no visible
        // button is skipped.
        for (char c : text.toCharArray()) {
            for (MagicTextView letter : game.getLetterButtons()) {
                if (letter.getVisibility() == View.VISIBLE && letter.getText().toString().equals(String.valueOf(c))) {
                    letter.performClick();
                    tapped = letter;
                    break;
                }
            }
        }
        // One idle after all the taps, so the slot updates have run before callers read them.
        idle();
        return tapped;
    }

    private List<String> letterTexts() {
        List<String> texts = new ArrayList<>();
        for (MagicTextView letter : game.getLetterButtons()) {
            texts.add(letter.getText().toString());
        }
        return texts;
    }

    /** The letters of the shown letter buttons, sorted. */
    private List<String> shownLetters() {
        List<String> shown = new ArrayList<>();
        for (MagicTextView letter : game.getLetterButtons()) {
            if (letter.getVisibility() == View.VISIBLE) {
                shown.add(letter.getText().toString());
            }
        }
        // Sorted so that two lists compare equal whatever the buttons' order.
        Collections.sort(shown);
        return shown;
    }

    private String text(int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    /** One tick of the level timer (background_time_counter_time seconds). */
    private void tick() {
        // Sixty seconds of looper time lets the timer's delayed post fire; the real sleep gives
        // any work it starts on other threads time to finish before the last idle.
        idleFor(60_000);
        sleep(300);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the background threads and tasks run, and the screen animate, until the condition holds. */
    private static void waitFor(BooleanSupplier condition) {
        // Fails after 20 s of real time; each round moves looper time on 20 ms and sleeps 20 ms,
        // so both looper-driven animations and real threads make progress.
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idleFor(20);
            sleep(20);
        }
    }
}
