/*
 * The base for everything that reacts to a finished puzzle attempt. finish hands a
 * CompleteRunnable to FinishRunnable on a new thread. The CompleteRunnable then calls the hooks in
 * order and saves progress on another thread. Subclasses supply onComplete and can override the
 * start and finish hooks.
 */
package com.lannolix.wtw.base.acitivity;

import app.puzzle.Puzzle;

public abstract class PuzzleResultHandler implements Finisher {

	AbstractGameActivity activity;

	int attempts;

	public PuzzleResultHandler(AbstractGameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void finish(boolean correct) {
		// The whole completion sequence runs off the calling thread, inside a FinishRunnable.
		CompleteRunnable completeRunnable = new CompleteRunnable(this, correct);
		new Thread(new FinishRunnable(this, completeRunnable)).start();
	}

	void saveResult(final Puzzle puzzle) {
		// Progress is written on its own thread, so the completion hooks do not wait for the
		// write.
		SaveResultRunnable saveResultRunnable = new SaveResultRunnable(this, puzzle);

		new Thread(saveResultRunnable).start();
	}

	/**
	 * Empty by default. It runs after onComplete, just as onStarted runs before the save.
	 */
	protected void onFinished() {
	}

	public abstract void onComplete(Puzzle puzzle, boolean correct);

	protected void onStarted() {
	}

}
