/*
 * Tests runBlocking, which runs a suspending block and waits for its result. The helper suspends
 * the block and resumes it from a new thread. The tests check that the block finishes on the
 * calling thread, that a given interceptor handles the dispatches, and that an exception from the
 * block is thrown to the caller.
 */
package app.coroutines.runner

import app.coroutines.context.ContinuationInterceptor
import java.util.Collections
import kotlin.coroutines.suspendCoroutine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test

class RunBlockingTest {

    // The answer comes after the block has suspended.
    private suspend fun <T> fromAnotherThread(answer: () -> T): T = suspendCoroutine { continuation ->
        Thread {
            Thread.sleep(100)
            // runCatching turns an exception from the answer into a failed Result, so resumeWith
            // throws it inside the block rather than on the helper thread.
            continuation.resumeWith(runCatching(answer))
        }.start()
    }

    @Test
    fun blockResumedElsewhereFinishesOnTheCallingThreadAndReturnsItsResult() {
        val caller = Thread.currentThread()
        var finishedOn: Thread? = null
        val result = runBlocking {
            val price = fromAnotherThread { "1.79" }
            // Recorded after the resume, to show that the rest of the block ran back on the
            // calling thread.
            finishedOn = Thread.currentThread()
            price
        }
        assertEquals("1.79", result)
        assertSame(caller, finishedOn)
    }

    @Test
    fun givenInterceptorIsUsedAndFailuresReachTheCaller() {
        val resumedOn = Collections.synchronizedList(ArrayList<Thread>())
        val direct = object : ContinuationInterceptor {
            override fun dispatch(task: Runnable) {
                resumedOn.add(Thread.currentThread())
                task.run()
            }
        }
        assertEquals("done", runBlocking(direct) { fromAnotherThread { "done" } })
        // The block suspends once, and the interceptor is expected to see two dispatches for it.
        assertEquals(2, resumedOn.size)

        val failure = assertThrows(IllegalStateException::class.java) {
            // Uses no interceptor; the exception thrown on the helper thread must come out of
            // runBlocking with its type and message.
            runBlocking { fromAnotherThread { throw IllegalStateException("no store") } }
        }
        assertEquals("no store", failure.message)
    }
}
