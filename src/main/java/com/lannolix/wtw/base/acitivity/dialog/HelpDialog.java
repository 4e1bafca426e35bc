/*
 * Builds and shows the slide-in help dialog from the "help_dialog" layout, which is looked up by
 * name through ResourceUtils. show finds each built-in button by resource name and attaches a
 * small listener class that receives this dialog, so those listeners can reach its package-visible
 * fields such as soundPlayer and buttonListeners. Caller-supplied listeners keyed by view id are
 * wired last. The activity is held weakly, and show does nothing once it has been collected.
 */
package com.lannolix.wtw.base.acitivity.dialog;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.lannolix.wtw.base.acitivity.AbstractGameActivity;
import com.lannolix.wtw.base.acitivity.game.RemoveLettersListener;
import com.lannolix.wtw.base.acitivity.game.RevealLetterClickListener;
import com.lannolix.wtw.base.acitivity.game.SkipLevelClickListener;

import lib.game.app.base.R;
import app.common.util.ResourceUtils;
import com.mobile.tools.base.errors.ErrorReporter;
import lib.mobile.tools.core.sound.SoundPlayer;
import lib.mobile.tools.core.sound.SoundPlayerFactory;
import tools.font.CaslonTextViewHelper;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

public class HelpDialog {
    /**
     * Only a weak reference is kept, so the dialog does not hold the activity alive; show returns
     * early when get() yields null.
     */
    private WeakReference<AbstractGameActivity> activityRef;
    /**
     * Package-visible so listeners such as FacebookClickListener can play sounds through the
     * dialog's player.
     */
    SoundPlayer soundPlayer;
    /**
     * Keys are view ids inside the help_dialog layout. A key with no matching view makes
     * findViewById return null, and the resulting exception ends show through the catch below.
     */
    Map<Integer, View.OnClickListener> buttonListeners;
    View.OnClickListener fallbackListener;

    RevealLetterClickListener hintListener;
    RemoveLettersListener removeListener;
    SkipLevelClickListener skipListener;

    public HelpDialog(AbstractGameActivity activity, Map<Integer, View.OnClickListener> buttonListeners, View.OnClickListener fallbackListener, RevealLetterClickListener hintListener, RemoveLettersListener removeListener, SkipLevelClickListener skipListener) {
        this.activityRef = new WeakReference<>(activity);
        this.buttonListeners = buttonListeners;
        this.fallbackListener = fallbackListener;
        this.hintListener = hintListener;
        this.removeListener = removeListener;
        this.skipListener = skipListener;
        // The player is created from the application context rather than from the activity.
        this.soundPlayer = SoundPlayerFactory.instance.create(activity.getApplicationContext());
    }

    public void show() {
        // All setup is inside one try block, so any failure, such as a missing required view, is
        // logged under tag "WTW" and reported, possibly after the dialog is already on screen.
        try {
            final AbstractGameActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            final Dialog dialog = new SlideDialog(this, activity, R.style.DialogSlideAnim);

            int layoutId = ResourceUtils.getResourceId("help_dialog", "layout", activity);
            dialog.setContentView(layoutId);
            // The views are looked up after show; setContentView has already put them into the
            // dialog.
            dialog.show();

            TextView top = dialog.findViewById(ResourceUtils.getResourceId("top", "id", activity));

            String fontName = ResourceUtils.getStringResource("font", activity);
            // The font from the "font" string resource is applied only to the "top" text view.
            CaslonTextViewHelper.applyFont(Collections.singletonList(top), fontName, activity);

            // remove_letters, show_letter, buy and cancel are used without a null check, so the
            // layout must contain all four; skip_level below is optional.
            dialog.findViewById(ResourceUtils.getResourceId("remove_letters", "id", activity)).setOnClickListener(new RemoveClickListener(this, dialog));

            View skipView = dialog.findViewById(ResourceUtils.getResourceId("skip_level", "id", activity));
            if (skipView != null) {
                skipView.setOnClickListener(new SkipClickListener(this, dialog));
            }

            dialog.findViewById(ResourceUtils.getResourceId("show_letter", "id", activity)).setOnClickListener(new ShowLetterClickListener(this, dialog));
            dialog.findViewById(ResourceUtils.getResourceId("buy", "id", activity)).setOnClickListener(new BuyClickListener(this, dialog));

            int facebookViewId = ResourceUtils.getResourceId("facebook", "id", activity);
            // getResourceId returning 0 means no such id resource exists; the view itself is also
            // null-checked, because the id may exist without being in this layout.
            if (facebookViewId != 0) {
                View facebookView = dialog.findViewById(facebookViewId);
                if (facebookView != null) {
                    facebookView.setOnClickListener(new FacebookClickListener(this, dialog, activity));
                }
            }

            int twitterViewId = ResourceUtils.getResourceId("twitter", "id", activity);
            if (twitterViewId != 0) {
                // Unlike facebook, only the id is checked here, so a defined twitter id must also
                // exist in this layout.
                dialog.findViewById(twitterViewId).setOnClickListener(new TwitterClickListener(this, activity));
            }

            dialog.findViewById(ResourceUtils.getResourceId("cancel", "id", activity)).setOnClickListener(new CancelClickListener(this, dialog));
            // Caller listeners are attached after the built-in ones; a view keeps a single click
            // listener, so a caller id that matches a built-in button replaces its handler.
            if (buttonListeners != null) {
                Set<Integer> keys = buttonListeners.keySet();
                for (Integer id : keys) {
                    View button = dialog.findViewById(id);
                    button.setOnClickListener(new DelegatingClickListener(this, id, button, dialog));
                }
            }
        } catch (Exception ex) {
            Log.e("WTW", ex.getMessage(), ex);
            ErrorReporter.report(ex);
        }

    }
}
