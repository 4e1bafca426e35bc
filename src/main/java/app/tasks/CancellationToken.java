package app.tasks;

/**
 * Asked when a continuation is about to run: a requested cancellation cancels its task instead.
 */
public interface CancellationToken {
	boolean isCancellationRequested();
}
