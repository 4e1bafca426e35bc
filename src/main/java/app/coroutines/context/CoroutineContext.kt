/*
 * Declares an immutable, key-indexed set of elements in which a single element is itself a context
 * holding only itself. Combining with plus folds the right-hand elements onto the left, removing
 * any entry with the same key first so the right-hand value wins and each key appears once.
 */
package app.coroutines.context

/**
 * Indexed set of [Element]s, each looked up by its [Key].
 */

interface CoroutineContext {

    operator fun <E: Element> get(key: Key<E>): E?

    fun <R> fold(initial: R, operation: (R, Element) -> R): R

    fun minusKey(key: Key<*>): CoroutineContext

    operator fun plus(context: CoroutineContext): CoroutineContext =
            if (context === EmptyCoroutineContext) this else
                context.fold(this, { acc, element ->
                    val removed = acc.minusKey(element.key)
                    // When removing the key leaves nothing, the element stands alone instead of
                    // being wrapped in a combined node.
                    if (removed === EmptyCoroutineContext) element else CombinedContext(removed, element)
                })


    interface Key<E: Element>


    interface Element: CoroutineContext {

        val key: Key<*>

        override operator fun <E : Element> get(key: Key<E>): E? =
                @Suppress("UNCHECKED_CAST")
                if (this.key === key) this as E else null

        override fun <R> fold(initial: R, operation: (acc: R, Element) -> R): R =
            operation(initial, this)

        override fun minusKey(key: Key<*>): CoroutineContext =
                if (this.key === key) EmptyCoroutineContext else this
    }
}
