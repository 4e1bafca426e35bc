package app.coroutines.runner

import app.coroutines.context.CoroutineContext
import app.coroutines.context.EmptyCoroutineContext

/**
 * What a coroutine block runs in: the receiver of the block, holding the coroutine's context.
 */
interface CoroutineScope {
    val coroutineContext: CoroutineContext
}

/**
 * The scope blocking coroutines are started from. It holds no elements of its own, so a new
 * coroutine's context is the one given.
 */
object BlockingScope : CoroutineScope {

    override val coroutineContext: CoroutineContext
        get() = EmptyCoroutineContext

    fun newCoroutineContext(context: CoroutineContext): CoroutineContext = coroutineContext + context
}

object BlockingScopes {

    /**
     * The scope of the running coroutine whose Kotlin context is [context]; a context that no
     * blocking coroutine made gives an empty scope.
     */
    fun of(context: kotlin.coroutines.CoroutineContext): CoroutineScope {
        val own = (context[kotlin.coroutines.ContinuationInterceptor] as? ContextBridge)?.context
                ?: EmptyCoroutineContext
        return object : CoroutineScope {
            override val coroutineContext: CoroutineContext = own
        }
    }
}
