/*
 * Holds the outcome of asynchronous work: a task completes once, with a result, an error or
 * cancellation. Continuations attached before completion are queued and run when it completes;
 * ones attached afterwards are submitted straight away. Completion and registration share one
 * lock, so no continuation falls between the two. Each continuation runs on its executor, honours
 * an optional CancellationToken, and completes a new task returned to the caller.
 */
package app.tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public class Task<TResult> {
	final public static ExecutorService ioExecutor = TaskExecutors.io();
	final private static Executor immediateExecutor = TaskExecutors.immediate();
	final public static Executor backgroundExecutor = BackgroundExecutors.background();
	/**
	 * Volatile, so a handler set on one thread is seen by tasks completing on others.
	 */
	private static volatile UnobservedExceptionHandler unobservedExceptionHandler;

	public static UnobservedExceptionHandler getUnobservedExceptionHandler() {
		return unobservedExceptionHandler;
	}

	private final Object lock = new Object();
	private boolean completed;
	private boolean cancelled;
	private TResult result;
	private Exception error;
	private boolean errorObserved;
	private UnobservedErrorRegistration unobservedErrorRegistration;
	/**
	 * Holds the callbacks waiting for completion and is set to null once they have run. Nothing
	 * adds to it afterwards, because registration checks completed under the same lock first.
	 */
	private List<Continuation<TResult, Void>> continuations = new ArrayList<>();

	Task() {
	}

	/**
	 * Runs with lock held, on the thread that completed the task, and wraps checked exceptions. An
	 * exception from one callback leaves the later ones unrun and propagates out of the trySet
	 * call.
	 */
	private void runContinuations() {
		synchronized (lock) {
			for (Continuation<TResult, Void> continuation : continuations) {
				try {
					continuation.then(this);
				} catch (RuntimeException e) {
					throw e;
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
			continuations = null;
		}
	}

	public Exception getError() {
		synchronized (lock) {
			// Reading a non-null error counts as observing it and withdraws any pending
			// unobserved-error registration.
			if (error != null) {
				errorObserved = true;
				if (unobservedErrorRegistration != null) {
					unobservedErrorRegistration.cancel();
					unobservedErrorRegistration = null;
				}
			}
			return error;
		}
	}

	public TResult getResult() {
		synchronized (lock) {
			return this.result;
		}
	}

	public boolean isCancelled() {
		synchronized (lock) {
			return cancelled;
		}
	}

	public boolean isCompleted() {
		synchronized (lock) {
			return completed;
		}
	}

	public boolean isFaulted() {
		synchronized (lock) {
			// Because this goes through getError, checking isFaulted also marks the error
			// observed.
			return getError() != null;
		}
	}

	public interface UnobservedExceptionHandler {
		void unobservedException(Task<?> t, UnobservedTaskException e);
	}

	/**
	 * The first completion wins; this returns false if a result, error or cancellation already
	 * landed.
	 */
	boolean trySetCancelled() {
		synchronized (lock) {
			if (completed) {
				return false;
			}

			completed = true;
			cancelled = true;
			// Wakes any thread waiting on lock for completion.
			lock.notifyAll();
			runContinuations();
			return true;
		}
	}

	public static <TResult> Task<TResult> forResult(TResult result) {
		if (result == null) {
			// null, true and false map to shared, already completed instances, so callers get the
			// same Task object for each of them.
			return (Task<TResult>) nullTask;
		}

		if (result instanceof Boolean) {
			return ((Boolean) result) ? (Task<TResult>) trueTask : (Task<TResult>) falseTask;
		}

		TaskCompleter<TResult> completer = new TaskCompleter<>();
		completer.setResult(result);
		return completer.getTask();
	}

	public class TaskCompletionSource extends TaskCompleter<TResult> {
		TaskCompletionSource() {
		}
	}

	/**
	 * The returned TaskCompletionSource is an inner instance bound to the new task.
	 */
	public static <TResult> Task<TResult>.TaskCompletionSource create() {
		Task<TResult> task = new Task<>();
		return task.new TaskCompletionSource();
	}

	private Task(TResult result) {
		trySetResult(result);
	}

	static <TContinuationResult, TResult> void runContinuation(
			final TaskCompleter<TContinuationResult> completer,
			final Continuation<TResult, TContinuationResult> continuation, final Task<TResult> task,
			Executor executor, final CancellationToken ct) {
		try {
			executor.execute(new Runnable() {
				@Override
				public void run() {
					// If the token is cancelled before the executor runs this, the new task is
					// cancelled without calling the continuation.
					if (ct != null && ct.isCancellationRequested()) {
						completer.tryCancel();
						return;
					}

					try {
						TContinuationResult result = continuation.then(task);
						completer.setResult(result);
					} catch (Exception e) {
						completer.setError(new ContinuationException(e));
					}
				}
			});
		} catch (Exception e) {
			// If the executor refuses the runnable, the new task fails with a
			// ContinuationException instead.
			completer.setError(new ContinuationException(e));
		}
	}

	public <TContinuationResult> Task<TContinuationResult> continueWithTask(
			final Continuation<TResult, Task<TContinuationResult>> continuation, final Executor executor, final CancellationToken ct) {
		boolean completed;
		final TaskCompleter<TContinuationResult> completer = new TaskCompleter<>();

		// Checking completed and queueing under the lock means a completion cannot slip in between
		// and leave the callback unrun.
		synchronized (lock) {
			completed = isCompleted();
			if (!completed) {
				continuations.add(
						new ContinueWithTaskCallback<TResult, TContinuationResult>(this, completer, continuation, executor, ct));
			}
		}

		// The task is already complete, so the continuation runs now, outside the lock.
		if (completed) {
			runTaskContinuation(completer, continuation, this, executor, ct);
		}

		return completer.getTask();
	}

	private Task(boolean cancelled) {
		if (cancelled)
			trySetCancelled();
		else
			trySetResult(null);
	}

	public static <TResult> Task<TResult> forError(Exception e) {
		TaskCompleter<TResult> completer = new TaskCompleter<>();
		completer.setError(e);
		return completer.getTask();
	}

	static <TContinuationResult, TResult> void runTaskContinuation(
			final TaskCompleter<TContinuationResult> completer,
			final Continuation<TResult, Task<TContinuationResult>> continuation, final Task<TResult> task,
			Executor executor, final CancellationToken ct) {
		try {
			executor.execute(new Runnable() {
				@Override
				public void run() {

					if (ct != null && ct.isCancellationRequested()) {
						completer.tryCancel();
						return;
					}

					try {
						Task<TContinuationResult> result = continuation.then(task);

						// A continuation that returns null completes the new task with a null
						// result.
						if (result == null) {
							completer.setResult(null);
						} else {
							// Otherwise the new task mirrors the returned task's outcome once that
							// task finishes, checking the token again first. The mirroring goes
							// through continueWith on the immediate executor.
							result.continueWith(new Continuation<TContinuationResult, Void>() {
								@Override
								public Void then(Task<TContinuationResult> task) {
									if (ct != null && ct.isCancellationRequested()) {
										completer.tryCancel();
										return null;
									}
									if (task.isCancelled())
										completer.tryCancel();
									else if (task.isFaulted())
										completer.setError(task.getError());
									else
										completer.setResult(task.getResult());
									return null;
								}
							});
						}
					} catch (Exception e) {
						completer.setError(new ContinuationException(e));
					}
				}
			});
		} catch (Exception e) {
			completer.setError(new ContinuationException(e));
		}
	}

	public static <TResult> Task<TResult> forCancelled() {
		return (Task<TResult>) cancelledTask;
	}

	/**
	 * Static fields initialize in order, so these are built after the executors above. new
	 * Task(null) and new Task(Boolean) use the TResult constructor, while new Task(true) uses the
	 * boolean one and gives the cancelled task.
	 */
	private static Task<?> nullTask = new Task(null);
	private static Task<Boolean> trueTask = new Task<>(Boolean.valueOf(true));
	private static Task<Boolean> falseTask = new Task<>(Boolean.valueOf(false));
	private static Task<?> cancelledTask = new Task(true);


	public <TContinuationResult> Task<TContinuationResult> continueWith(
			Continuation<TResult, TContinuationResult> continuation) {
		// Runs the continuation on the immediate executor with no cancellation token.
		return continueWithValue(continuation, immediateExecutor, null);
	}

	public <TContinuationResult> Task<TContinuationResult> continueWithValue(
			final Continuation<TResult, TContinuationResult> continuation, final Executor executor, final CancellationToken ct) {
		boolean completed;
		final TaskCompleter<TContinuationResult> completer = new TaskCompleter<>();

		synchronized (lock) {
			completed = isCompleted();

			if (!completed)
				continuations.add(
						new ContinueWithValueCallback<TResult, TContinuationResult>(this, completer, continuation, executor, ct));
		}

		if (completed) {
			runContinuation(completer, continuation, this, executor, ct);
		}

		return completer.getTask();
	}

	/**
	 * This overload takes a continuation that returns a plain value and wraps it in
	 * AsyncContinuation. It then chains through continueWithTaskOn on the immediate executor with
	 * no token.
	 */
	public <TContinuationResult> Task<TContinuationResult> continueWithTask(
			final Continuation<TResult, TContinuationResult> continuation) {
		return continueWithValueAsync(continuation, immediateExecutor, null);
	}

	public <TContinuationResult> Task<TContinuationResult> continueWithValueAsync(
			final Continuation<TResult, TContinuationResult> continuation, final Executor executor, final CancellationToken ct) {
		return continueWithTaskOn(new AsyncContinuation<TResult, TContinuationResult>(this, ct, continuation), executor);
	}

	public <TContinuationResult> Task<TContinuationResult> continueWithTaskOn(
			final Continuation<TResult, Task<TContinuationResult>> continuation, final Executor executor) {
		return continueWithTask(continuation, executor, null);
	}

	boolean trySetResult(TResult result) {
		synchronized (lock) {
			if (completed) {
				return false;
			}
			completed = true;
			this.result = result;
			lock.notifyAll();
			runContinuations();
			return true;
		}
	}

	boolean trySetError(Exception error) {
		synchronized (lock) {
			if (completed) {
				return false;
			}
			completed = true;
			this.error = error;
			// errorObserved is cleared, so only a getError call made by the continuations below
			// can set it.
			errorObserved = false;
			lock.notifyAll();
			runContinuations();
			// No continuation read the error: track it so it can be reported as unobserved
			if (!errorObserved && getUnobservedExceptionHandler() != null) {
				unobservedErrorRegistration = new UnobservedErrorRegistration(this);
			}
			return true;
		}
	}

}
