package whats.the.pic.quiz.activity;

/**
 * Sets the shuffle task's background image; posted through runOnUiThread.
 */
class ImageResourceSetter implements Runnable {
    final TileShuffleTask tiles;
    final int resId;

    ImageResourceSetter(TileShuffleTask tiles, int resId) {
        this.tiles = tiles;
        this.resId = resId;
    }

    @Override
    public void run() {
        tiles.image.setImageResource(resId);
    }
}
