/*
 * Reports a finished attempt by opening the app's result screen. It passes the puzzle number, key,
 * repo name and outcome as extras, and slides the screen in from the left.
 */
package com.lannolix.wtw.base.acitivity;

import android.content.ComponentName;
import android.content.Intent;

import app.game.word.base.R;
import app.puzzle.Puzzle;

public class ResultNavigator extends PuzzleResultHandler {

    public ResultNavigator(AbstractGameActivity activity) {
        super(activity);
    }

    @Override
    public void onComplete(Puzzle puzzle, boolean correct) {
        String packageName = activity.getPackageName();
        Intent guessStatusIntent = new Intent();
        guessStatusIntent.putExtra("puzzleId", puzzle.getNumber());
        guessStatusIntent.putExtra("image_name", puzzle.getKey());
        guessStatusIntent.putExtra("repo_name", puzzle.getRepoName());
        guessStatusIntent.putExtra("correct", correct);
        // The target class is built from the package name. For package com.example.game it is
        // com.example.game.activity.ResultActivity.
        ComponentName componentName = new ComponentName(packageName, packageName + ".activity.ResultActivity");
        guessStatusIntent.setComponent(componentName);
        // Request code 1234 is how the activity tells this result apart in onActivityResult.
        activity.startActivityForResult(guessStatusIntent, 1234);
        // Called right after the start, so the slide-left animations replace the default
        // transition for this switch.
        activity.overridePendingTransition(R.anim.enter_anim_slide_left, R.anim.exit_anim_slide_left);
    }
}
