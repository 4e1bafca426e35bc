package app.tasks;

/**
 * The error of a task whose continuation threw, or whose executor refused the continuation; the
 * cause is the original exception.
 */
public class ContinuationException extends Exception {
	public ContinuationException(Exception cause) {
		super(cause);
	}
}
