package app.coroutines.runner

import app.coroutines.context.ContinuationInterceptor
import app.coroutines.context.CoroutineContext
import java.util.concurrent.locks.LockSupport
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.Continuation
import kotlin.coroutines.startCoroutine

/**
 * A coroutine whose result the thread that started it waits for in [join], running the tasks of
 * [eventLoop] meanwhile. A private event loop is shut down once the result is there.
 */
class BlockingCoroutine<T>(
        override val coroutineContext: CoroutineContext,
        private val blockedThread: Thread,
        private val eventLoop: BlockingEventLoop?,
        private val privateEventLoop: Boolean
) : CoroutineScope, Continuation<T> {

    @Volatile
    private var result: Result<T>? = null

    override val context: kotlin.coroutines.CoroutineContext = ContextBridge(coroutineContext)

    fun start(launcher: CoroutineLauncher, receiver: BlockingCoroutine<T>, block: suspend CoroutineScope.() -> T) {
        launcher.start(block, receiver, this)
    }

    override fun resumeWith(result: Result<T>) {
        this.result = result
        LockSupport.unpark(blockedThread)
    }

    @Throws(InterruptedException::class)
    fun join(): T {
        try {
            while (true) {
                result?.let { return it.getOrThrow() }
                if (eventLoop != null && eventLoop.processNextEvent()) continue
                if (result == null) LockSupport.park(this)
                if (Thread.interrupted()) throw InterruptedException()
            }
        } finally {
            if (privateEventLoop) eventLoop?.shutdown()
        }
    }
}

enum class CoroutineLauncher {
    /**
     * The block's first step goes through the context's interceptor like every later one.
     */
    DEFAULT;

    fun <T> start(block: suspend CoroutineScope.() -> T, receiver: CoroutineScope, completion: Continuation<T>) {
        block.startCoroutine(receiver, completion)
    }
}

/**
 * Carries a coroutine's own context inside Kotlin's and resumes the coroutine's continuations
 * through the [ContinuationInterceptor] found there.
 */
internal class ContextBridge(val context: CoroutineContext) :
        AbstractCoroutineContextElement(kotlin.coroutines.ContinuationInterceptor),
        kotlin.coroutines.ContinuationInterceptor {

    override fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T> {
        val interceptor = context[ContinuationInterceptor] ?: return continuation
        return object : Continuation<T> {
            override val context: kotlin.coroutines.CoroutineContext
                get() = continuation.context

            override fun resumeWith(result: Result<T>) {
                interceptor.dispatch(Runnable { continuation.resumeWith(result) })
            }
        }
    }
}
