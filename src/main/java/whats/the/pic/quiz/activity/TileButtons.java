/*
 * Looks up the game screen's answer buttons by fixed ids and prepares them. Seven primary and nine
 * secondary letter buttons are made clickable, passed to flagWrong and given the button font,
 * while twelve number buttons share one click listener and get the same font. Each list keeps the
 * order of its ids, and every id must exist in the current layout because each button is
 * dereferenced.
 */
package whats.the.pic.quiz.activity;

import android.view.View;

import com.bluebird.mobile.tools.font.MagicTextView;
import com.lannolix.wtw.base.acitivity.AbstractGameActivity;
import com.lannolix.wtw.base.acitivity.game.LetterActions;
import tools.font.CaslonTextViewHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import whats.the.pic.quiz.R;

class TileButtons {
    static List<MagicTextView> setupPrimaryButtons(AbstractGameActivity activity, LetterActions letterActions) {
        // The returned list is read-only, so callers cannot add or remove buttons.
        List<MagicTextView> buttons = Collections.unmodifiableList(Arrays.asList(
                (MagicTextView) activity.findViewById(R.id.a1),
                (MagicTextView) activity.findViewById(R.id.a2),
                (MagicTextView) activity.findViewById(R.id.a3),
                (MagicTextView) activity.findViewById(R.id.a4),
                (MagicTextView) activity.findViewById(R.id.a5),
                (MagicTextView) activity.findViewById(R.id.a6),
                (MagicTextView) activity.findViewById(R.id.a7)));
        for (MagicTextView button : buttons) {
            button.setClickable(true);
            letterActions.flagWrong(button);
        }
        CaslonTextViewHelper.applyFont(buttons, "buttonFont.TTF", activity);
        return buttons;
    }

    static List<MagicTextView> setupSecondaryButtons(AbstractGameActivity activity, LetterActions letterActions) {

        // Same setup as the primary row, applied to the nine ids as1 to as9.
        List<MagicTextView> buttons = Collections.unmodifiableList(Arrays.asList(
                (MagicTextView) activity.findViewById(R.id.as1),
                (MagicTextView) activity.findViewById(R.id.as2),
                (MagicTextView) activity.findViewById(R.id.as3),

                (MagicTextView) activity.findViewById(R.id.as4),
                (MagicTextView) activity.findViewById(R.id.as5),
                (MagicTextView) activity.findViewById(R.id.as6),

                (MagicTextView) activity.findViewById(R.id.as7),
                (MagicTextView) activity.findViewById(R.id.as8),
                (MagicTextView) activity.findViewById(R.id.as9)
        ));
        for (MagicTextView button : buttons) {
            button.setClickable(true);
            letterActions.flagWrong(button);
        }
        CaslonTextViewHelper.applyFont(buttons, "buttonFont.TTF", activity);
        return buttons;
    }

    /**
     * The puzzle is not consulted: the same twelve buttons, b1 to b12, are wired to
     * numberController each time.
     */
    static List<MagicTextView> setupNumberButtons(AbstractGameActivity activity, View.OnClickListener numberController) {
        // Unlike the letter lists, this list is fixed-size but not read-only, so its elements may
        // be replaced.
        List<MagicTextView> numberButtons = Arrays.asList(
                (MagicTextView) activity.findViewById(R.id.b1),
                (MagicTextView) activity.findViewById(R.id.b2),
                (MagicTextView) activity.findViewById(R.id.b3),
                (MagicTextView) activity.findViewById(R.id.b4),
                (MagicTextView) activity.findViewById(R.id.b5),
                (MagicTextView) activity.findViewById(R.id.b6),
                (MagicTextView) activity.findViewById(R.id.b7),
                (MagicTextView) activity.findViewById(R.id.b8),
                (MagicTextView) activity.findViewById(R.id.b9),
                (MagicTextView) activity.findViewById(R.id.b10),
                (MagicTextView) activity.findViewById(R.id.b11),
                (MagicTextView) activity.findViewById(R.id.b12));
        for (MagicTextView numberButton : numberButtons) {
            numberButton.setOnClickListener(numberController);
        }
        CaslonTextViewHelper.applyFont(numberButtons, "buttonFont.TTF", activity);
        return numberButtons;
    }
}
