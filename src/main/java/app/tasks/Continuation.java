package app.tasks;

/**
 * Work run once a task has completed; it receives the completed task.
 */
public interface Continuation<TTaskResult, TContinuationResult> {
	TContinuationResult then(Task<TTaskResult> task) throws Exception;
}
