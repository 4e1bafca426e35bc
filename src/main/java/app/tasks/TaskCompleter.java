package app.tasks;

/**
 * The producer side of a task: completes the task it creates, once.
 */
public class TaskCompleter<T> {
	private final Task<T> task;

	public TaskCompleter() {
		task = new Task<>();
	}

	public Task<T> getTask() {
		return task;
	}

	public boolean tryCancel() {
		return task.trySetCancelled();
	}

	public void setResult(T result) {
		if (!task.trySetResult(result)) {
			throw new IllegalStateException("Cannot set the result of a completed task.");
		}
	}

	public void setError(Exception error) {
		if (!task.trySetError(error)) {
			throw new IllegalStateException("Cannot set the error of a completed task.");
		}
	}
}
