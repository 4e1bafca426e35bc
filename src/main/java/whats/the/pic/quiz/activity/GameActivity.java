/*
 * Runs the puzzle screen, where a picture is covered by a grid of tiles that the player removes
 * one at a time from a limited reveal count. showPuzzle sizes the grid with BoardSize, resets the
 * counter and restores earlier reveals through RevealedTilesLoader. reveal saves each new tile
 * through SaveRevealTask and fades it out. Both tasks read prefs, tiles and revealCounter directly
 * from this activity, so showPuzzle must set those fields up before either task runs.
 */
package whats.the.pic.quiz.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.counter.Counter;
import app.picture.PictureLoader;
import app.picture.ViewPictureLoader;
import app.puzzle.Puzzle;
import com.bluebird.mobile.tools.font.MagicTextView;
import com.lannolix.wtw.base.acitivity.ShareImageListener;
import com.lannolix.wtw.base.acitivity.game.BuyRevealsListener;
import com.lannolix.wtw.base.acitivity.game.RevealCounter;
import game.base.BaseGameActivity;
import tile.grid.BoardSize;
import tools.font.CaslonTextViewHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import whats.the.pic.quiz.R;

public class GameActivity extends BaseGameActivity {

    /**
     * Activity-private preferences that hold revealed tile tags and per-puzzle hidden flags; the
     * two background tasks read and write them.
     */
    SharedPreferences prefs;
    Counter revealCounter = new Counter();
    /**
     * Visible tiles of the current grid, replaced on every showPuzzle call.
     */
    List<ImageView> tiles;
    private BuyRevealsListener moreRevealsListener;
    private ViewPictureLoader imageLoader;
    private ImageShuffleActivity tileAnimator;

    private TextView revealsView;
    private View helpView;
    private View buyView;
    private ImageView tileImage;
    TextView coinsView;

    private void restoreRevealedTiles() {
        new RevealedTilesLoader(this).execute((Void) null);
    }

    /**
     * The singular form is used only for exactly 1, so 0 reads "0 reveals remaining".
     */
    final void updateRevealsText() {
        int revealsLeft = revealCounter.getCount();
        if (1 == revealsLeft)
            revealsView.setText(revealsLeft + " reveal remaining");
        else
            revealsView.setText(revealsLeft + " reveals remaining");
    }

    @Override
    public void updateCoins() {
        // Posting the update lets callers on any thread refresh the coin text.
        runOnUiThread(new ScoreUpdater(this));
    }

    @Override
    protected Map<Integer, View.OnClickListener> getSpecialButtonActions() {
        Map<Integer, View.OnClickListener> specialButtonActions = new HashMap<>();
        specialButtonActions.put(R.id.facebook, new ShareImageListener(this));
        specialButtonActions.put(R.id.more_reveals, moreRevealsListener);
        return specialButtonActions;
    }


    @Override
    protected List<MagicTextView> createPrimaryButtons() {
        return TileButtons.setupPrimaryButtons(this, getLetterAnimator());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.game);
        prefs = getPreferences(MODE_PRIVATE);

        TextView levelView = findViewById(R.id.level_id);
        coinsView = findViewById(R.id.coins);

        TextView perfectView = findViewById(R.id.perfect);
        revealsView = findViewById(R.id.reveals);
        List<TextView> counters = Arrays.asList(levelView, coinsView, perfectView, revealsView);
        CaslonTextViewHelper.applyFont(counters, "poetsen.ttf", this);

        Map<Integer, View.OnClickListener> specialButtonActions = new HashMap<>();
        specialButtonActions.put(R.id.facebook, new ShareImageListener(this));
        // Must follow the coinsView lookup, because on the UI thread runOnUiThread runs
        // ScoreUpdater at once, and ScoreUpdater writes to coinsView.
        updateCoins();

        helpView = findViewById(R.id.help);
        buyView = findViewById(R.id.buy);
        tileImage = findViewById(R.id.image);

        RevealCounter revealCounter = new RevealCounter(revealsView, this.revealCounter, this);
        moreRevealsListener = new BuyRevealsListener(this, getCoinsClickListener(), new RefreshCoinsTextViewCallable(), revealCounter);


        tileAnimator = new ImageShuffleActivity(this, getLetterAnimator());
        imageLoader = new ViewPictureLoader(tileImage, this);
    }

    @Override
    protected PictureLoader getPictureLoader() {
        return imageLoader;
    }

    /**
     * When reveals remain, the tile's tag is stored, the tile fades out over 50 ms and the count
     * drops by one. At zero, the counter text shakes and the help button bounces instead.
     */
    public void reveal(View view) {
        if (revealCounter.getCount() > 0) {
            saveRevealedTile((String) view.getTag());

            fadeOutView(view, 50);

            revealCounter.decrement();
            updateRevealsText();
        } else {
            Animation shake = AnimationUtils.loadAnimation(getApplication(), R.anim.shake);
            revealsView.startAnimation(shake);

            // now make the help button bounce
            Animation jump = AnimationUtils.loadAnimation(this, R.anim.jump);
            jump.setInterpolator(new AccelerateDecelerateInterpolator());
            helpView.startAnimation(jump);

        }
    }


    @Override
    protected List<MagicTextView> createSecondaryButtons() {
        return TileButtons.setupSecondaryButtons(this, getLetterAnimator());
    }

    @Override
    protected List<MagicTextView> createExtraButtons() {
        return null;
    }

    @Override
    protected List<MagicTextView> createNumberButtons(Puzzle next) {
        return TileButtons.setupNumberButtons(this, getAnswerHandler());
    }

    @Override
    public ImageShuffleActivity getTileAnimator() {
        return tileAnimator;
    }

    @Override
    public void showPuzzle(Puzzle next, boolean showScore) {
        super.showPuzzle(next, showScore);
        // The puzzle number picks the grid; for example, puzzle 10 gives a 6 x 6 board with 10
        // reveals.
        BoardSize size = BoardSize.forTileCount(next.getNumber());
        tiles = size.layoutTiles(this);

        tileAnimator.setImages(tiles);
        // The counter starts full here, and RevealedTilesLoader later subtracts any restored
        // reveals.
        revealCounter.setCount(size.getReveals());

        helpView.setVisibility(View.VISIBLE);
        buyView.setVisibility(View.VISIBLE);
        // Tiles hidden for an earlier puzzle are shown again before the restored ones are faded
        // out.
        for (ImageView tile : tiles)
            tile.setVisibility(View.VISIBLE);

        // The loader runs only after tiles and the counter are set, since it reads tiles and
        // subtracts from the counter.
        if (prefs.getBoolean("tiles_hidden_" + next.getNumber(), false)) {
            restoreRevealedTiles();
        }

        // The drawable is found by using the puzzle key as its resource name.
        int nextResourceId = getResources().getIdentifier(next.getKey(), "drawable", getPackageName());
        tileImage.setImageResource(nextResourceId);
        updateRevealsText();
    }

    @Override
    protected void setImageSize(int widthPixels, int margin) {
        // The image is made square, widthPixels on each side, with equal left and right margins.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(widthPixels, widthPixels);
        layoutParams.setMargins(margin, 0, margin, 0);
        tileImage.setLayoutParams(layoutParams);
    }


    private void saveRevealedTile(String tag) {
        new SaveRevealTask(this, tag).execute((Void) null);
    }

    /**
     * Unlike the menu-screen fades, this listener also blocks clicks on the tile until it is
     * hidden.
     */
    void fadeOutView(View view, int durationMs) {
        Animation fadeOut = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
        fadeOut.setDuration(durationMs);
        fadeOut.setAnimationListener(new RevealAnimationListener(this, view));
        view.startAnimation(fadeOut);
    }

}
