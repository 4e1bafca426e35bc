/*
 * Runs the menu screen, where a background TileShuffleTask keeps hiding and showing tiles over a
 * changing picture. The loop starts in onPostCreate. onPause cancels it and shuts down its
 * executor, and onResume restarts it whenever it finds the executor shut down.
 */
package whats.the.pic.quiz.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.lannolix.wtw.base.acitivity.BaseMenuActivity;
import tools.font.CaslonTextViewHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import whats.the.pic.quiz.R;

public class StartActivity extends BaseMenuActivity {
    private ImageView image;
    private ExecutorService executor;
    private TileShuffleTask tileRevealer;

    private List<ImageView> tiles;


    /**
     * Collects every cell of every table row in row-major order, casting each one to ImageView.
     */
    private List<ImageView> findTiles() {
        TableLayout table = this.findViewById(R.id.tiles);
        List<ImageView> views = new ArrayList<>();
        for (int i = 0; i < table.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) table.getChildAt(i);
            for (int j = 0; j < row.getChildCount(); j++) {
                views.add((ImageView) row.getChildAt(j));
            }
        }
        return views;
    }

    // tile click handler; does nothing on the start screen
    public void reveal(View view) {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);

        CaslonTextViewHelper.applyFont(Arrays.asList((TextView) findViewById(R.id.play_button),
                (TextView) findViewById(R.id.top_belt)), "poetsen.ttf", this);
        image = this.findViewById(R.id.image);
        tiles = findTiles();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // After shutdownNow the executor accepts no more tasks, and onResume treats that as the
        // sign to start a new loop.
        cancelTask(tileRevealer);
        executor.shutdownNow();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        startTileLoop();
    }

    private void startTileLoop() {
        tileRevealer = new TileShuffleTask(image, tiles, this, getLevels());
        // A single-thread pool gives the loop its own thread instead of the default AsyncTask
        // executor.
        executor = Executors.newFixedThreadPool(1);
        // Below Honeycomb the task is created but never executed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            tileRevealer.executeOnExecutor(executor);
        }
    }

    @Override
    protected void refreshContent() {

    }


    @Override
    protected void onResume() {
        super.onResume();

        // Tiles left faded when the activity paused are shown again before a new loop starts.
        for (ImageView tile : findTiles())
            tile.setVisibility(View.VISIBLE);

        // The loop stopped in onPause starts again on a new thread.
        if (executor.isShutdown()) {
            startTileLoop();
        }
    }
}
