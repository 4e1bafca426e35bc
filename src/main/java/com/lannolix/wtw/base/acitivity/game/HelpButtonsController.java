/*
 * Toggles the left and right help button panels by scrolling them in opposite directions on a
 * background thread running ScrollAnimation. The in-place state lives in
 * AbstractGameActivity.Companion; showButtons acts only while it is true and hideButtons only
 * while it is false, and the animation sets the new value when it ends. A static running flag,
 * read and written through synchronized instance methods, makes taps and further animation
 * requests return early until ScrollAnimation calls markFinished.
 */
package com.lannolix.wtw.base.acitivity.game;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.lannolix.wtw.base.acitivity.AbstractGameActivity;

import lib.game.app.base.R;
import app.common.util.ResourceUtils;
import lib.mobile.tools.core.sound.SoundPlayer;
import lib.mobile.tools.core.sound.SoundPlayerFactory;

public class HelpButtonsController implements View.OnClickListener {
    Activity activity;
    /**
     * Static, so every controller instance shares a single running flag.
     */
    private static boolean running = false;
    private SoundPlayer soundPlayer;

    public HelpButtonsController(Activity activity) {
        this.activity = activity;
        this.soundPlayer = SoundPlayerFactory.instance.create(activity);
    }

    private synchronized void markStarted() {
        running = true;
    }

    @Override
    public void onClick(View v) {
        // Taps during a running animation are ignored, including the sound.
        if (isRunning()) {
            return;
        }
        soundPlayer.play(R.raw.pop);

        View leftButtons = ResourceUtils.findViewByName("left_help_buttons", activity);
        View rightButtons = ResourceUtils.findViewByName("right_help_buttons", activity);
        // When the panels are in place, a tap runs showButtons, which animates them with
        // inPlaceAfter false; otherwise hideButtons moves them back and ends with the flag true.
        if (AbstractGameActivity.Companion.isHelpPanelsInPlace()) {
            showButtons(leftButtons, rightButtons, 0);
        } else {
            hideButtons(leftButtons, rightButtons, 0);
        }
    }

    /**
     * Public entry points used by SwipeListener; each still checks the in-place flag, so a call
     * that doesn't match the current state does nothing.
     */
    public void showPanels(int delayMs) {
        View leftButtons = ResourceUtils.findViewByName("left_help_buttons", activity);
        View rightButtons = ResourceUtils.findViewByName("right_help_buttons", activity);
        showButtons(leftButtons, rightButtons, delayMs);
    }

    public void hidePanels(int delayMs) {
        View leftButtons = ResourceUtils.findViewByName("left_help_buttons", activity);
        View rightButtons = ResourceUtils.findViewByName("right_help_buttons", activity);
        hideButtons(leftButtons, rightButtons, delayMs);
    }

    private void showButtons(View leftButtons, View rightButtons, int delayMs) {
        if (AbstractGameActivity.Companion.isHelpPanelsInPlace()) {
            // The right panel is passed as main and the left as side; ScrollAnimation takes side
            // as first, so the left panel's scroll x grows while the right one's shrinks.
            animateButtons(rightButtons, leftButtons, delayMs, false);
            ViewGroup leftMostButonBar = (ViewGroup) leftButtons;
            for (int i = 0; i < leftMostButonBar.getChildCount(); i++) {
                View button = leftMostButonBar.getChildAt(i);
            }

            ViewGroup rightMostButtonGroup = (ViewGroup) rightButtons;
            for (int i = 0; i < rightMostButtonGroup.getChildCount(); i++) {
                View button = rightMostButtonGroup.getChildAt(i);
            }
        }
    }

    private void hideButtons(View leftButtons, View rightButtons, int delayMs) {
        if (!AbstractGameActivity.Companion.isHelpPanelsInPlace()) {
            // Here left is main and right is side, reversing the order used in showButtons, so
            // each panel scrolls back the other way.
            animateButtons(leftButtons, rightButtons, delayMs, true);
        }
    }

    final synchronized void markFinished() {
        running = false;
    }

    /**
     * A second request while running is dropped, not queued.
     */
    private void animateButtons(View mainButtons, View sideButtons, int delayMs, boolean inPlaceAfter) {
        if (isRunning()) {
            return;
        }
        markStarted();
        // A new thread per animation; delayMs is slept on that thread, not the UI thread.
        new Thread(new ScrollAnimation(this, delayMs, sideButtons, mainButtons, inPlaceAfter)).start();
    }

    private synchronized boolean isRunning() {
        return running;
    }
}
