/*
 * Background loop for the menu screen that repeatedly fades out a random subset of tiles, fades
 * them back in and swaps the picture beneath them for one of the first seven puzzles. The work
 * runs on the task's thread with sleeps between steps. Every view change is posted to the UI
 * thread through ImageResourceSetter, FadeOutRunnable and FadeInRunnable, and those fades go
 * through fadeInView and fadeOutView. The loop checks for cancellation once per round and stops on
 * any exception, which it logs.
 */
package whats.the.pic.quiz.activity;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import app.puzzle.Puzzle;
import tools.thread.ThreadUtils;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class TileShuffleTask extends AsyncTask<Void, Void, Void> {

    ImageView image;
    private List<ImageView> tiles;
    /**
     * The weak reference lets the activity be collected while the loop is still running.
     */
    private WeakReference<Activity> activityRef;
    private final int fadeInDuration = 700, delayMs = 300;
    private Random random = new Random();
    private boolean paused = false;
    private List<Puzzle> tileChoices;

    public TileShuffleTask(ImageView image, List<ImageView> tiles, Activity activity, List<Puzzle> puzzles) {
        super();
        this.image = image;
        this.tiles = tiles;
        this.activityRef = new WeakReference<Activity>(activity);
        // A view over the first seven puzzles; the list must hold at least seven.
        this.tileChoices = puzzles.subList(0, 7);
    }

    private int pickRandomDrawable(List<Puzzle> tileChoices) {
        int choiceIndex = random.nextInt(4);
        choiceIndex = Math.abs(choiceIndex);
        Puzzle choice = pickRandomChoice(tileChoices);
        Activity activity = activityRef.get();
        if (null != activity) {
            // The puzzle key names the drawable; -1 is returned once the activity is gone.
            return activity.getResources().getIdentifier(choice.getKey(), "drawable", activity.getPackageName());
        } else
            return -1;
    }

    private void hideTiles(List<ImageView> tilesToHide) {
        Activity activity = activityRef.get();
        for (ImageView tile : tilesToHide) {
            // The pause before each tile spaces the fades 300 ms apart.
            ThreadUtils.sleep(delayMs);
            activity.runOnUiThread(new FadeOutRunnable(this, tile, activity));
        }
    }

    private void showTiles(List<ImageView> tilesToShow) {
        Activity activity = activityRef.get();
        for (ImageView tile : tilesToShow) {
            ThreadUtils.sleep(delayMs);
            activity.runOnUiThread(new FadeInRunnable(this, tile, activity));
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            ThreadUtils.sleep(delayMs);
            showRandomImage();
            while (!isCancelled()) {
                // Shuffles the caller's list in place, so its order changes between rounds.
                Collections.shuffle(tiles);
                // Takes half the tiles minus two, so 36 tiles hide 16; the list needs at least
                // four tiles.
                List<ImageView> tilesToHide = tiles.subList(0, tiles.size() / 2 - 2);
                hideTiles(tilesToHide);
                ThreadUtils.sleep(1000);
                showTiles(tilesToHide);
                ThreadUtils.sleep(1700);

                showRandomImage();
            }
        } catch (Exception err) {
            Log.e("WTP", err.getMessage(), err);
        }
        return null;
    }

    private void showRandomImage() {
        int resourceId = pickRandomDrawable(tileChoices);
        activityRef.get().runOnUiThread(new ImageResourceSetter(this, resourceId));
    }


    /**
     * Must run on the UI thread; FadeInListener keeps the tile visible after the fade ends.
     */
    void fadeInView(ImageView view, int durationMs, Activity activity) {
        Animation fadeIn = AnimationUtils.loadAnimation(activity, android.R.anim.fade_in);
        fadeIn.setDuration(durationMs);
        fadeIn.setAnimationListener(new FadeInListener(this, view));
        view.startAnimation(fadeIn);
    }

    void fadeOutView(View view, int durationMs, Activity activity) {
        Animation fadeOut = AnimationUtils.loadAnimation(activity, android.R.anim.fade_out);
        fadeOut.setDuration(durationMs);
        fadeOut.setAnimationListener(new FadeOutListener(this, view));
        view.startAnimation(fadeOut);
    }

    private Puzzle pickRandomChoice(List<Puzzle> available) {
        int index = random.nextInt(available.size());
        index = Math.abs(index);
        return available.get(index);
    }
}
