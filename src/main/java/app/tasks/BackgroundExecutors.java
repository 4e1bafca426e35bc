package app.tasks;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * A pool with one thread per processor, for computing work that should not run on the main thread.
 */
final class BackgroundExecutors {
	private static final Executor background =
			Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());

	private BackgroundExecutors() {
	}

	static Executor background() {
		return background;
	}
}
