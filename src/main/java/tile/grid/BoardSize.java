/*
 * Maps a tile count to a square grid size and a reveal allowance, then reshapes the activity's
 * tile table to that size. forTileCount picks the size, layoutTiles rebuilds the rows and returns
 * the visible tiles, and getReveals gives the number of reveals the caller should grant.
 */
package tile.grid;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableLayout;

import java.util.ArrayList;
import java.util.List;

import whats.the.pic.quiz.R;

public enum BoardSize {
    /**
     * Constants are listed by ascending capacity, which forTileCount relies on; the last has
     * Integer.MAX_VALUE capacity, so every count finds a size.
     */
    SIZE_5_X_5(5, 7, 5),
    SIZE_6_X_6(12, 10, 6),
    SIZE_7_X_7(21, 12, 7),
    SIZE_8_X_8(32, 15, 8),
    SIZE_9_X_9(45, 20, 9),
    SIZE_10_X_10(Integer.MAX_VALUE, 25, 10);


    private int capacity, reveals, dimension;

    private BoardSize(int capacity, int reveals, int dimension) {
        this.capacity = capacity;
        this.reveals = reveals;
        this.dimension = dimension;
    }

    // first size whose capacity covers the given number, the largest otherwise
    public static BoardSize forTileCount(int tileCount) {
        // For example, 10 skips SIZE_5_X_5 (capacity 5) and returns SIZE_6_X_6, while 13 returns
        // SIZE_7_X_7.
        for (BoardSize size : values())
            if (size.capacity >= tileCount)
                return size;
        return SIZE_10_X_10;
    }


    /**
     * Rows are never added, so the table must already hold at least dimension rows and every cell
     * must be an ImageView. With dimension 6, rows 0 to 5 are shown, later rows are set GONE, each
     * row is trimmed or padded to 6 cells, and the 36 visible cells are tagged "0_0" to "5_5" and
     * returned in row-major order.
     */
    public List<ImageView> layoutTiles(Activity activity) {
        List<ImageView> views = new ArrayList<>();
        TableLayout table = activity.findViewById(R.id.tiles);
        LayoutInflater inflater = activity.getLayoutInflater();
        for (int i = 0; i < table.getChildCount(); i++) { // walk the table rows
            ViewGroup row = (ViewGroup) table.getChildAt(i);
            if (i < dimension) { // we'll use this row, show children
                row.setVisibility(ViewGroup.VISIBLE);
                for (int j = 0; j < row.getChildCount(); j++) {
                    row.getChildAt(j).setVisibility(ViewGroup.VISIBLE);
                }
            } else { // i >= dimension, hide row
                row.setVisibility(ViewGroup.GONE);
            }
            // Hidden rows are resized too, so every row ends with exactly dimension cells.
            if (row.getChildCount() > dimension) { // remove extra columns
                row.removeViews(dimension, row.getChildCount() - dimension);
            } else // add columns until we have enough
                for (int j = 0, n = dimension - row.getChildCount(); j < n; j++) {
                    row.addView(inflater.inflate(R.layout.tile, null));
                }

            if (i < dimension)
                // name tiles accordingly
                for (int j = 0; j < dimension; j++) {
                    View cell = row.getChildAt(j);
                    cell.setTag(i + "_" + j);
                    views.add((ImageView) cell);
                }
        }
        return views;
    }


    public int getReveals() {
        return reveals;
    }
}
