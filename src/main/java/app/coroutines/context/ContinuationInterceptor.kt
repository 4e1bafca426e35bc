package app.coroutines.context

/**
 * The element that decides where a coroutine resumes: each resumption is handed to [dispatch].
 */
interface ContinuationInterceptor : CoroutineContext.Element {

    companion object Key : CoroutineContext.Key<ContinuationInterceptor>

    override val key: CoroutineContext.Key<*>
        get() = Key

    fun dispatch(task: Runnable)
}
