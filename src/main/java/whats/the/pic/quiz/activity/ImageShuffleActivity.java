/*
 * Animates the game's tile images when the puzzle-complete presenter starts: it gathers the images
 * that are still visible, shuffles their order and hands them with a start time to a TileWaveTask.
 * setImages must be called before onStarted, or the loop over the images fails on null. fadeOut
 * lets callers fade one view with the platform fade-out animation, with a listener tied back to
 * this presenter.
 */
package whats.the.pic.quiz.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.lannolix.wtw.base.acitivity.AbstractGameActivity;
import com.lannolix.wtw.base.acitivity.PuzzleCompletePresenter;
import com.lannolix.wtw.base.acitivity.game.LetterActions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ImageShuffleActivity extends PuzzleCompletePresenter{

    private final LetterActions letterActions;
    private List<ImageView> images;

    public ImageShuffleActivity(AbstractGameActivity activity, LetterActions letterActions) {
        super(activity, letterActions);
        this.letterActions = letterActions;
    }

    @Override
    protected void onStarted(){
        animateTiles();
    }

    public void animateTiles(){
        List<ImageView> views = new ArrayList<>();
        for(ImageView iView: images){
            // Hidden tiles are left out of the wave.
            if(iView.getVisibility() == View.VISIBLE){
                views.add(iView);
            }
        }

        //do an animation of the tiles
        long startTime = System.currentTimeMillis();
        // The order is random on every call.
        Collections.shuffle(views);
        // The one-element array gives the task a flag it can change.
        new TileWaveTask(this, views, startTime, new boolean[]{false}).execute((Void) null);
    }

    public void setImages(List<ImageView> images){
        this.images = images;
    }

    @Override
    public void finish(boolean animate) {
        super.finish(animate);
    }

    void fadeOut(final View view, int durationMs) {
        //fade out the view.
        Animation fadeOut = AnimationUtils.loadAnimation(this.getActivity(), android.R.anim.fade_out);
        // durationMs replaces the duration set in the animation resource.
        fadeOut.setDuration(durationMs);
        fadeOut.setAnimationListener(new TileAnimationListener(this, view));

        view.startAnimation(fadeOut);
    }
}
