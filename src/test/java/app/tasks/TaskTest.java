/*
 * Tests Task chains. The tests check results and errors passed across executors, a cancellation
 * token that is read before each continuation runs, and continuations that return a task and so
 * end with that task's state. await waits on any task by adding a continuation that counts down a
 * latch.
 */
package app.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;

public class TaskTest {

	private static void await(Task<?> task) throws InterruptedException {
		final CountDownLatch done = new CountDownLatch(1);
		task.continueWith(t -> {
			done.countDown();
			return null;
		});
		// Fails if the task has not completed within five seconds.
		assertTrue("task did not complete", done.await(5, TimeUnit.SECONDS));
	}

	@Test
	public void chainOnExecutorsCarriesTheErrorOnAndStopsWhenCancelled() throws Exception {
		Task<Integer>.TaskCompletionSource source = Task.create();
		AtomicBoolean stop = new AtomicBoolean();
		CancellationToken token = stop::get;

		Task<Integer> doubled = source.getTask().continueWithValue(t -> t.getResult() * 2, Task.backgroundExecutor, token);
		// An exception thrown here fails the task with a ContinuationException that wraps the
		// IOException; the next step reads the message from its cause.
		Task<Integer> failed = doubled.continueWithValue(t -> {
			throw new IOException("too big: " + t.getResult());
		}, Task.ioExecutor, token);
		Task<String> reported = failed.continueWithValueAsync(t -> t.getError().getCause().getMessage(), Task.ioExecutor, token);
		// Nothing can finish before the source has a value.
		assertFalse(reported.isCompleted());

		// 21 is doubled to 42; the next step then fails with "too big: 42", and reported takes
		// that message.
		source.setResult(21);
		await(reported);

		assertEquals(Integer.valueOf(42), doubled.getResult());
		assertTrue(failed.getError() instanceof ContinuationException);
		assertEquals("too big: 42", reported.getResult());

		// The token is read when the continuation is about to run.
		stop.set(true);
		Task<String> skipped = reported.continueWithValue(t -> "ran", Task.ioExecutor, token);
		await(skipped);
		// A cancelled continuation does not run and leaves no result.
		assertTrue(skipped.isCancelled());
		assertNull(skipped.getResult());
	}

	@Test
	public void taskContinuationMirrorsTheTaskItReturns() throws Exception {
		Task<String>.TaskCompletionSource inner = Task.create();
		// outer ends the way inner ends.
		Task<String> outer = Task.forResult(7).continueWithTaskOn(t -> inner.getTask(), Task.ioExecutor);
		Task<String> failing = Task.forResult(7).continueWithTaskOn(t -> Task.<String>forError(new IOException("gone")), Task.ioExecutor);

		// Cancelling inner cancels outer as well.
		inner.tryCancel();
		await(outer);
		await(failing);

		assertTrue(outer.isCancelled());
		// An error from a returned task reaches the caller as it is, not wrapped in a
		// ContinuationException.
		assertEquals("gone", failing.getError().getMessage());
	}
}
