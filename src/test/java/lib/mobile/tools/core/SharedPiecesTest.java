/*
 * Checks state shared by every screen by reading it back through fresh objects. A second wallet
 * must see the first one's changes, a sound setting toggled on the start screen must hold for an
 * existing player and for a rebuilt start screen, and the flag picked on the start screen must set
 * the language of the puzzles the game opens. Reading through new objects checks what was saved,
 * not what one object keeps in memory.
 */
package lib.mobile.tools.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Looper;
import android.view.ViewGroup;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSoundPool;

import app.puzzle.Alphabet;
import lib.mobile.tools.core.sound.SoundPlayer;
import lib.mobile.tools.core.sound.SoundPlayerFactory;
import lib.mobile.tools.core.wallet.CoinWallet;
import lib.mobile.tools.core.wallet.CoinWallets;
import whats.the.pic.quiz.R;
import whats.the.pic.quiz.activity.GameActivity;
import whats.the.pic.quiz.activity.StartActivity;

/** The rules that every screen's jobs rest on: coins, sound and the chosen language. */
@RunWith(RobolectricTestRunner.class)
public class SharedPiecesTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void coinsAddedAndSpentPersistAcrossANewWallet() {
        CoinWallet wallet = CoinWallets.get(app, CurrencyType.COINS);
        int start = wallet.getBalance();
        wallet.add(50);
        wallet.spend(20);
        // A new wallet for the same currency must read start + 50 - 20.
        assertEquals(start + 30, CoinWallets.get(app, CurrencyType.COINS).getBalance());
    }

    @Test
    public void soundOffKeepsPlaySilentAndSurvivesARestart() throws Exception {
        SoundPlayer player = SoundPlayerFactory.instance.create(app);
        ActivityController<StartActivity> menu = Robolectric.buildActivity(StartActivity.class).setup();
        menu.get().findViewById(R.id.sound).performClick();
        // The player was made before the click and must still report sound off.
        assertFalse(player.isSoundOn());
        ShadowSoundPool pool = shadowOf(pool(player));
        // clearPlayed drops anything played during setup, so wasResourcePlayed only sees the call
        // below.
        pool.clearPlayed();
        player.play(R.raw.pop);
        assertFalse(pool.wasResourcePlayed(R.raw.pop));
        menu.pause().stop().destroy();

        ActivityController<StartActivity> again = Robolectric.buildActivity(StartActivity.class).setup();
        assertFalse(SoundPlayerFactory.instance.create(app).isSoundOn());
        // The rebuilt screen's sound button must show the off drawable.
        assertEquals(R.drawable.sound_off, shadowOf(again.get().findViewById(R.id.sound).getBackground()).getCreatedFromResId());
        // A second click turns sound back on, and the same player then plays.
        again.get().findViewById(R.id.sound).performClick();
        player.play(R.raw.pop);
        assertTrue(pool.wasResourcePlayed(R.raw.pop));
        again.pause().stop().destroy();
    }

    @Test
    public void theChosenLanguageIsWhatLanguageReturnsAndPlayShowsItsPuzzles() {
        ActivityController<StartActivity> menu = Robolectric.buildActivity(StartActivity.class).setup();
        StartActivity activity = menu.get();
        assertEquals("en", Alphabet.language(app));
        ((ViewGroup) activity.findViewById(R.id.flags)).findViewWithTag("fr").performClick();
        assertEquals("fr", Alphabet.language(app));

        activity.findViewById(R.id.play_button).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        menu.pause().stop().destroy();
        // The play intent is replayed into a GameActivity, whose puzzle must be in the chosen
        // language.
        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class, play).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("fr", game.get().getPuzzle().getLanguage());
        game.pause().stop().destroy();
    }

    private static SoundPool pool(SoundPlayer player) throws Exception {
        // Reads the private pool field so its shadow can tell whether a sound really played.
        Field field = SoundPlayer.class.getDeclaredField("pool");
        field.setAccessible(true);
        return (SoundPool) field.get(player);
    }
}
