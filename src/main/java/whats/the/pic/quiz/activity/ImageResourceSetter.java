/*
 * Task posted to the UI thread that puts a chosen drawable into the shuffle task's image view.
 */
package whats.the.pic.quiz.activity;

class ImageResourceSetter implements Runnable {
    final TileShuffleTask task;
    final int resId;

    ImageResourceSetter(TileShuffleTask task, int resId) {
        this.task = task;
        this.resId = resId;
    }

    @Override
    public void run() {
        task.image.setImageResource(resId);
    }
}
