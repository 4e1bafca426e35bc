/*
 * Background task that appends one revealed tile's tag to the current puzzle's saved list and
 * flags the puzzle as having hidden tiles.
 */
package whats.the.pic.quiz.activity;

import android.os.AsyncTask;

class SaveRevealTask extends AsyncTask<Void, Void, Void> {
    final GameActivity activity;
    final String revealKey;

    SaveRevealTask(GameActivity activity, String revealKey) {
        this.activity = activity;
        this.revealKey = revealKey;
    }

    @Override
    protected Void doInBackground(Void... params) {
        String tilesKey = "tiles_used_" + activity.getPuzzle().getNumber()
                + activity.getPuzzle().getRepoName() + activity.getPuzzle().getLanguage();
        String oldTags = activity.prefs.getString(tilesKey, "");
        // Each call adds ",tag", so "" becomes ",0_1" and then ",0_1,2_3"; RevealedTilesLoader
        // skips the leading empty entry.
        String newTags = oldTags + "," + revealKey;


        activity.prefs.edit().putString(tilesKey, newTags).commit();
        activity.prefs.edit().putBoolean("tiles_hidden_" + activity.getPuzzle().getNumber(), true).commit();
        return null;
    }
}
