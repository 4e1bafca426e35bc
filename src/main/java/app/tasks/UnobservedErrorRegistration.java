package app.tasks;

/**
 * Kept by a faulted task while nobody has read its error. If the task is collected with the error
 * still unread, the error goes to Task's UnobservedExceptionHandler.
 */
class UnobservedErrorRegistration {
	private volatile Task<?> task;

	UnobservedErrorRegistration(Task<?> task) {
		this.task = task;
	}

	/** The error was read: nothing to report. */
	void cancel() {
		task = null;
	}

	@Override
	protected void finalize() throws Throwable {
		try {
			Task<?> faultedTask = task;
			Task.UnobservedExceptionHandler handler = Task.getUnobservedExceptionHandler();
			if (faultedTask != null && handler != null) {
				handler.unobservedException(faultedTask, new UnobservedTaskException(faultedTask.getError()));
			}
		} finally {
			super.finalize();
		}
	}
}
