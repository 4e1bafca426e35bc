/*
 * Task run on the UI thread that writes the current coin balance into the game's coin text.
 */
package whats.the.pic.quiz.activity;

class ScoreUpdater implements Runnable {

    final GameActivity activity;

    ScoreUpdater(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.coinsView.setText(String.valueOf(activity.getCoins().getBalance()));
    }
}
