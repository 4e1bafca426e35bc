package app.tasks;

/**
 * Turns a value continuation into a task-returning one: run on the executor, it runs the value
 * continuation there under the token and returns the task of its outcome.
 */
class AsyncContinuation<TResult, TContinuationResult> implements Continuation<TResult, Task<TContinuationResult>> {
	private final Task<TResult> task;
	private final CancellationToken ct;
	private final Continuation<TResult, TContinuationResult> continuation;

	AsyncContinuation(Task<TResult> task, CancellationToken ct, Continuation<TResult, TContinuationResult> continuation) {
		this.task = task;
		this.ct = ct;
		this.continuation = continuation;
	}

	@Override
	public Task<TContinuationResult> then(Task<TResult> completedTask) {
		return task.continueWithValue(continuation, TaskExecutors.immediate(), ct);
	}
}
