/*
 * Background task that finds the current puzzle's tiles revealed in an earlier session and hides
 * them again on the UI thread, charging their count against the remaining reveals.
 */
package whats.the.pic.quiz.activity;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class RevealedTilesLoader extends AsyncTask<Void, Void, List<ImageView>> {
    final GameActivity activity;


    RevealedTilesLoader(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    protected List<ImageView> doInBackground(Void... params) {
        String tileTagsStr = activity.prefs.getString("tiles_used_" + activity.getPuzzle().getNumber()
                + activity.getPuzzle().getRepoName() + activity.getPuzzle().getLanguage(), "");
        Set<String> usedTags = new HashSet<String>();
        // The stored value begins with a comma, so ",0_1,2_3" splits into an empty string, which
        // is dropped here, and two tags; the set also merges duplicates.
        for (String tag : tileTagsStr.split(","))
            if (!TextUtils.isEmpty(tag))
                usedTags.add(tag);
        List<ImageView> tilesToHide = new ArrayList<ImageView>();
        for (ImageView tile : activity.tiles)
            if (usedTags.contains(tile.getTag())) {
                tilesToHide.add(tile);
            }
        return tilesToHide;
    }

    @Override
    protected void onPostExecute(List<ImageView> result) {
        // For example, 10 reveals and 3 matching tiles leave 7.
        activity.revealCounter.setCount(activity.revealCounter.getCount() - result.size());

        activity.updateRevealsText();

        for (ImageView tile : result)
            activity.fadeOutView(tile, 1100);
    }
}
