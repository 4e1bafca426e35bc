/*
 * Reports whether puzzles count as unlocked, based on the current puzzle's number. Any error while
 * reading it is logged and treated as met.
 */
package com.lannolix.wtw.base.acitivity;

import android.util.Log;

import app.puzzle.Puzzle;
import app.tools.android.common.condition.Condition;

final class UnlockChecker implements Condition {
    final AbstractGameActivity activity;

    @Override
    public final boolean isMet() {
        try {
            Puzzle puzzle = activity.getPuzzle();
            if (puzzle != null) {
                // Strictly greater than 7: puzzle 8 meets the condition and puzzle 7 does not.
                return puzzle.getNumber() > 7;
            }
            // a missing puzzle is logged below and counts as met
            throw new NullPointerException();
        } catch (Exception e) {
            // Any exception, including one from getPuzzle or getNumber, is logged under the tag
            // "WTW" and falls through to returning true.
            Log.e("WTW", e.getMessage(), e);
        }
        return true;
    }



    UnlockChecker(AbstractGameActivity mainActivity) {
        super();
        activity = mainActivity;
    }
}
