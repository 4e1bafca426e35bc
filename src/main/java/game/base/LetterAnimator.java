package game.base;

import android.content.Context;
import android.view.View;

import com.bluebird.mobile.tools.font.MagicTextView;
import com.lannolix.wtw.base.acitivity.game.LetterActions;

import whats.the.pic.quiz.R;

/**
 * Draws the letter buttons and answer slots of the game screen. A letter button is available
 * while it is shown; a used one is hidden but keeps its letter, so it can be given back. Texts
 * stay plain letters; the display form of a letter goes to the content description.
 */
class LetterAnimator implements LetterActions {
    private final Context context;

    LetterAnimator(Context context) {
        this.context = context;
    }

    @Override
    public boolean canRemove(MagicTextView letterButton) {
        return letterButton.getVisibility() == View.VISIBLE;
    }

    @Override
    public void clearLetter(MagicTextView letterButton) {
        letterButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public boolean isLocked(MagicTextView letterButton) {
        return !canRemove(letterButton);
    }

    @Override
    public void markLetter(MagicTextView answer, String form) {
        draw(answer, form, R.color.letter_wrong);
    }

    @Override
    public void restoreLetter(MagicTextView answerButton, String form) {
        draw(answerButton, form, R.color.letter_locked);
        answerButton.setClickable(false);
    }

    @Override
    public void placeLetter(MagicTextView answerButton, String form) {
        draw(answerButton, form, R.color.letter);
    }

    @Override
    public void flagWrong(MagicTextView answerButton) {
        answerButton.setText("");
        draw(answerButton, null, R.color.letter);
        answerButton.setClickable(true);
    }

    @Override
    public void showWrong(MagicTextView letterButton, String form) {
        draw(letterButton, form, R.color.letter);
        letterButton.setVisibility(View.VISIBLE);
    }

    private void draw(MagicTextView button, String form, int colorId) {
        button.setContentDescription(form);
        button.setTextColor(context.getResources().getColor(colorId));
    }
}
