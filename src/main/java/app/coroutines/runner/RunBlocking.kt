/*
 * Builds the context for a blocking coroutine, adding a thread event loop as interceptor when the
 * caller supplied none, then starts the coroutine and waits for it in join.
 */
package app.coroutines.runner

import app.coroutines.context.ContinuationInterceptor
import app.coroutines.context.CoroutineContext
import app.coroutines.context.EmptyCoroutineContext

// Runs block in a coroutine on the calling thread and waits for its result.
@Throws(InterruptedException::class)
fun <T> runBlocking(context: CoroutineContext = EmptyCoroutineContext, block: suspend CoroutineScope.() -> T): T {
    val currentThread = Thread.currentThread()
    val contextInterceptor = context.get(ContinuationInterceptor)
    // With a caller-supplied interceptor, it serves as the event loop only if it is a
    // BlockingEventLoop; otherwise eventLoop is null.
    val isNewInterceptor = contextInterceptor == null
    val eventLoop = if (isNewInterceptor)
        ThreadEventLoop(currentThread) else contextInterceptor as? BlockingEventLoop
    val newContext = if (isNewInterceptor) context + (eventLoop as ContinuationInterceptor) else context
    val coroutine = BlockingCoroutine<T>(BlockingScope.newCoroutineContext(newContext), currentThread, eventLoop, isNewInterceptor)
    coroutine.start(CoroutineLauncher.DEFAULT, coroutine, block)
    return coroutine.join()
}
