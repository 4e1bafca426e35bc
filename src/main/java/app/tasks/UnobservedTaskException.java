package app.tasks;

/**
 * Handed to Task.UnobservedExceptionHandler for a task whose error nobody read; the cause is that
 * error.
 */
public class UnobservedTaskException extends RuntimeException {
	public UnobservedTaskException(Throwable cause) {
		super(cause);
	}
}
