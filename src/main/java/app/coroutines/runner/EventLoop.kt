package app.coroutines.runner

import app.coroutines.context.ContinuationInterceptor
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.locks.LockSupport

/**
 * An interceptor whose tasks wait in a queue until its thread, blocked in a runner, runs them.
 * Tasks may be dispatched from any thread.
 */
abstract class BlockingEventLoop : ContinuationInterceptor {

    private val queue = ConcurrentLinkedQueue<Runnable>()

    @Volatile
    private var shutDown = false

    protected abstract val thread: Thread

    override fun dispatch(task: Runnable) {
        if (shutDown) throw RejectedExecutionException("The event loop has been shut down")
        queue.add(task)
        LockSupport.unpark(thread)
    }

    /**
     * Runs the next waiting task; false when none waits.
     */
    fun processNextEvent(): Boolean {
        val task = queue.poll() ?: return false
        task.run()
        return true
    }

    fun shutdown() {
        shutDown = true
        queue.clear()
    }
}

/**
 * The event loop of one thread.
 */
class ThreadEventLoop(override val thread: Thread) : BlockingEventLoop()
