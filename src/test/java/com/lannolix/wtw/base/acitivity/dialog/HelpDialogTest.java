/*
 * Robolectric tests of paid help on the game screen's first puzzle: the help dialog's
 * remove-letters, show-letter and skip-level buttons, the quick buttons' confirm dialogs, the
 * four-answer choice and sharing. start() adds a balance to the wallet before building the game,
 * helpButton opens the dialog and taps one of its buttons, and tap sends a down and up touch pair
 * for the quick buttons' gesture detector. Each test clears the static progress cache first and
 * tears its activity down afterwards. Work that runs off the main thread is awaited by polling
 * with waitFor.
 */
package com.lannolix.wtw.base.acitivity.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.garbevik.shop.defaultimpl.ShopActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

import app.progress.ProgressProvider;
import app.puzzle.Puzzle;
import app.puzzle.PuzzleHints;
import app.puzzle.PuzzleLoader;

import lib.mobile.tools.core.CurrencyType;
import lib.mobile.tools.core.wallet.CoinWallet;
import lib.mobile.tools.core.wallet.CoinWallets;
import whats.the.pic.quiz.R;
import whats.the.pic.quiz.activity.GameActivity;

/**
 * The help dialog and the quick buttons of the game screen, on its first puzzle ("cat"), as a user
 * taps them.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpDialogTest {
    /**
     * The twelve letter button ids, in the order shownLetters reports them.
     */
    private static final int[] LETTERS = {R.id.b1, R.id.b2, R.id.b3, R.id.b4, R.id.b5, R.id.b6,
            R.id.b7, R.id.b8, R.id.b9, R.id.b10, R.id.b11, R.id.b12};

    private ActivityController<GameActivity> controller;
    private GameActivity game;
    private CoinWallet coins;

    /** The progress cache outlives a test's application; each test starts from the first puzzle. */
    @Before
    public void forgetProgress() throws Exception {
        // The field is static, so get(null) reads it; clearing it removes progress left by an
        // earlier test in this JVM.
        Field cache = ProgressProvider.class.getDeclaredField("progressCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @After
    public void close() {
        // Tears down the game that start() built last; every test calls start, so controller is
        // set.
        controller.pause().stop().destroy();
    }

    private void start(int balance) {
        coins = CoinWallets.get(RuntimeEnvironment.getApplication(), CurrencyType.COINS);
        // add adds to whatever the wallet holds; exact results such as 100 - 40 = 60 below depend
        // on it starting at zero in a fresh application.
        coins.add(balance);
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        idle();
        game = controller.get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void helpButton(int id) {
        game.findViewById(R.id.help).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(id).performClick();
        idle();
    }

    /** A tap as the quick buttons' gesture detector sees it. */
    private void tap(String name) {
        // Resolves the view id from its resource name at run time.
        View view = game.findViewById(game.getResources().getIdentifier(name, "id", game.getPackageName()));
        long now = SystemClock.uptimeMillis();
        // DOWN and UP 20 ms apart at the same point, so the pair reads as a single tap rather than
        // a long press or a fling.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 1, 1, 0));
        // Advances the main looper's clock by a second, so delayed callbacks from the gesture
        // handling, which plain idle() would not run, fire before the dialog is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The letters of the visible letter buttons. */
    private List<String> shownLetters() {
        List<String> shown = new ArrayList<>();
        for (int id : LETTERS) {
            TextView button = game.findViewById(id);
            if (button.getVisibility() == View.VISIBLE) {
                shown.add(button.getText().toString());
            }
        }
        return shown;
    }

    private String slot(int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    /** Waits for work that runs on background threads. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 50 polls, 100 ms apart, about five seconds; on timeout it returns without
        // failing and leaves the caller's assert to fail.
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            idle();
        }
    }

    private int finishedLevel() throws InterruptedException {
        // last_finished_level reads 0 until a level ends, so a nonzero value shows that progress
        // was saved.
        waitFor(() -> lastFinished() != 0);
        return lastFinished();
    }

    private int lastFinished() {
        return game.getSharedPreferences("gamePref", Context.MODE_PRIVATE).getInt("last_finished_level", 0);
    }

    @Test
    public void removeLettersTakesOutWrongLettersForCoins() {
        start(100);
        List<String> before = shownLetters();
        helpButton(R.id.remove_letters);
        List<String> after = shownLetters();
        // Remove letters costs 40 (100 - 40 = 60); the letters of cat must still be among the
        // visible buttons.
        assertEquals(60, coins.getBalance());
        assertEquals(before.size() - 5, after.size());
        assertTrue(after.containsAll(Arrays.asList("c", "a", "t")));
    }

    @Test
    public void showLetterLocksTheFirstLetterForCoins() {
        start(100);
        helpButton(R.id.show_letter);
        // Show letter costs 60 (100 - 60 = 40): the first slot gets c and is locked, and the c
        // button is hidden.
        assertEquals("c", slot(R.id.a1));
        assertFalse(game.findViewById(R.id.a1).isClickable());
        assertEquals(40, coins.getBalance());
        assertFalse(shownLetters().contains("c"));

        controller.pause().stop().destroy();
        // Rebuilt with nothing added, the wallet still holds 40 and the shown letter has to come
        // back from saved state.
        start(0);
        assertEquals("c", slot(R.id.a1));
        assertFalse(game.findViewById(R.id.a1).isClickable());

        // removing wrong letters keeps the shown letter in its display form
        helpButton(R.id.remove_letters);
        // Remove letters takes the remaining 40, leaving 0.
        assertEquals(0, coins.getBalance());
        // The content description holds the upper-case display form, while the slot text stays
        // lower case.
        assertEquals("C", game.findViewById(R.id.a1).getContentDescription());
    }

    @Test
    public void skipLevelMovesOnForCoins() throws Exception {
        start(200);
        helpButton(R.id.skip_level);
        // Skip costs 150 (200 - 150 = 50), and level 1 is saved as finished.
        assertEquals(50, coins.getBalance());
        assertEquals(1, finishedLevel());
    }

    @Test
    public void paidHelpRefusesOnTooFewCoinsAndOpensTheShop() {
        start(10);
        List<String> letters = shownLetters();
        // 10 coins are below every price, so each button must start the shop instead; each request
        // is consumed as it is read, so each pass checks its own.
        for (int id : new int[]{R.id.remove_letters, R.id.show_letter, R.id.skip_level}) {
            helpButton(id);
            Intent shop = shadowOf(game).getNextStartedActivity();
            assertEquals(ShopActivity.class.getName(), shop.getComponent().getClassName());
        }
        // The balance, letters, first slot and saved level must all be unchanged.
        assertEquals(10, coins.getBalance());
        assertEquals(letters, shownLetters());
        assertEquals("", slot(R.id.a1));
        assertEquals(0, lastFinished());
    }

    @Test
    public void quickButtonsTellThePriceThenHelpForCoins() {
        start(100);
        tap("quick_hint1_help");
        // The hint quick button first asks to confirm its price; accepting charges 20 (100 - 20 =
        // 80) and opens a second dialog with the hint.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("A pet that says meow.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(80, coins.getBalance());

        int letters = shownLetters().size();
        tap("quick_remove_wrong");
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        // The confirm text names the price; accepting takes 80 down to 40 and hides five letter
        // buttons.
        assertEquals("Remove up to five wrong letters for 40 coins?", shadowOf(offer).getMessage().toString());
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(40, coins.getBalance());
        assertEquals(letters - 5, shownLetters().size());
    }

    @Test
    public void abcdTellsAWrongPickAndARightPickSolvesThePuzzle() throws Exception {
        start(200);
        // A wrong pick only shows a toast and writes nothing to the abcd preferences.
        pick(false);
        assertEquals("Wrong answer.", ShadowToast.getTextOfLatestToast());
        assertTrue(game.getSharedPreferences("abcd", Context.MODE_PRIVATE).getAll().isEmpty());

        pick(true);
        // The two openings together leave 40 of 200; the right pick fills the slots with cat,
        // records the puzzle in abcd and finishes level 1.
        assertEquals(40, coins.getBalance());
        assertEquals("cat", slot(R.id.a1) + slot(R.id.a2) + slot(R.id.a3));
        assertTrue(game.getSharedPreferences("abcd", Context.MODE_PRIVATE).getBoolean("catpuzzlesen_abcd", false));
        assertEquals(1, finishedLevel());

        // every answer, the last in the file too, is drawn as a wrong choice of some puzzle
        Field cache = PuzzleLoader.class.getDeclaredField("cache");
        // The loader's static cache is cleared each round so the puzzles, with their drawn wrong
        // choices, are made again; ten loads are pooled so that a choice drawn only sometimes
        // still shows up.
        cache.setAccessible(true);
        Set<String> wrongChoices = new HashSet<>();
        for (int load = 0; load < 10; load++) {
            ((Map<?, ?>) cache.get(null)).clear();
            for (Puzzle puzzle : new PuzzleLoader(game, "en", "puzzles", true).getPuzzles()) {
                PuzzleHints hints = puzzle.getHints();
                wrongChoices.addAll(Arrays.asList(hints.getChoiceB(), hints.getChoiceC(), hints.getChoiceD()));
            }
        }
        // The collected set is the failure message, showing what was drawn.
        assertTrue(wrongChoices.toString(), wrongChoices.contains("apple"));
    }

    /** Opens the four answers and picks the right one or a wrong one. */
    private void pick(boolean right) {
        tap("quick_abcd");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        List<CharSequence> items = Arrays.asList(shadowOf(dialog).getItems());
        assertEquals(4, items.size());
        int index = items.indexOf("cat");
        // (index + 1) % 4 is the next item with wrap-around: with cat at index 3 the wrong pick is
        // index 0.
        shadowOf(dialog).clickOnItem(right ? index : (index + 1) % 4);
        idle();
    }

    @Test
    public void shareSavesTheScreenAndTweetFallsBackOffline() {
        start(0);
        helpButton(R.id.facebook);
        Intent chooser = shadowOf(game).getNextStartedActivity();
        // The chooser wraps a JPEG share intent; the file behind its stream URI must be non-empty,
        // so the screen was written out.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", share.getType());
        File image = new File(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertTrue(image.length() > 0);

        ConnectivityManager network = (ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline; the tweet button must still start
        // an intent on the tweet URL with the text in its query.
        shadowOf(network).setActiveNetworkInfo(null);
        helpButton(R.id.twitter);
        Intent tweet = shadowOf(game).getNextStartedActivity();
        assertNotNull(tweet);
        assertTrue(tweet.getData().toString().startsWith("https://twitter.com/intent/tweet?text="));
        // getQueryParameter decodes the text, so the checks below compare plain text.
        String text = tweet.getData().getQueryParameter("text");
        assertTrue(text, text.contains("https://example.com/play?word="));
        assertTrue(text, text.contains("&appId=whats.the.pic.quiz&lang=en #WhatsThePic https://example.com/app"));
    }
}
