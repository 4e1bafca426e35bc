package app.tasks;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Executors for continuations: io() grows a thread per blocking job, immediate() runs the job on
 * the thread that hands it over.
 */
final class TaskExecutors {
	private static final ExecutorService io = Executors.newCachedThreadPool();
	private static final Executor immediate = new Executor() {
		@Override
		public void execute(Runnable command) {
			command.run();
		}
	};

	private TaskExecutors() {
	}

	static ExecutorService io() {
		return io;
	}

	static Executor immediate() {
		return immediate;
	}
}
