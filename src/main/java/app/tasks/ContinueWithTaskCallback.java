package app.tasks;

import java.util.concurrent.Executor;

/**
 * Queued on an incomplete task by continueWithTask: once the task completes, runs the
 * task-returning continuation on the executor and completes the completer as the returned task
 * completes.
 */
class ContinueWithTaskCallback<TResult, TContinuationResult> implements Continuation<TResult, Void> {
	private final Task<TResult> task;
	private final TaskCompleter<TContinuationResult> completer;
	private final Continuation<TResult, Task<TContinuationResult>> continuation;
	private final Executor executor;
	private final CancellationToken ct;

	ContinueWithTaskCallback(Task<TResult> task, TaskCompleter<TContinuationResult> completer,
			Continuation<TResult, Task<TContinuationResult>> continuation, Executor executor, CancellationToken ct) {
		this.task = task;
		this.completer = completer;
		this.continuation = continuation;
		this.executor = executor;
		this.ct = ct;
	}

	@Override
	public Void then(Task<TResult> completedTask) {
		Task.runTaskContinuation(completer, continuation, task, executor, ct);
		return null;
	}
}
