/*
 * Runs the stored block with a scope built from the current coroutine context.
 */
package app.coroutines.runner

import kotlin.coroutines.coroutineContext

internal class RunBlockingCoroutine<T>(
private val block: suspend CoroutineScope.() -> T
) {

    suspend fun startCoroutine(): T = BlockingScopes.of(coroutineContext).let {
        block(it)
    }
}
