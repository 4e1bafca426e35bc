package app.tasks;

import java.util.concurrent.Executor;

/**
 * Queued on an incomplete task by continueWithValue: once the task completes, runs the value
 * continuation on the executor and completes the completer with its outcome.
 */
class ContinueWithValueCallback<TResult, TContinuationResult> implements Continuation<TResult, Void> {
	private final Task<TResult> task;
	private final TaskCompleter<TContinuationResult> completer;
	private final Continuation<TResult, TContinuationResult> continuation;
	private final Executor executor;
	private final CancellationToken ct;

	ContinueWithValueCallback(Task<TResult> task, TaskCompleter<TContinuationResult> completer,
			Continuation<TResult, TContinuationResult> continuation, Executor executor, CancellationToken ct) {
		this.task = task;
		this.completer = completer;
		this.continuation = continuation;
		this.executor = executor;
		this.ct = ct;
	}

	@Override
	public Void then(Task<TResult> completedTask) {
		Task.runContinuation(completer, continuation, task, executor, ct);
		return null;
	}
}
