/*
 * Stores a context as a left-leaning linked list: each node holds one element plus the context to
 * its left, and the chain ends in a plain element. Lookups walk from the rightmost element
 * leftward, fold visits elements from the leftmost on, and equality compares sizes first and then
 * checks that every element of one list is found, equal, in the other.
 */
package app.coroutines.context

class CombinedContext(
        private val left: CoroutineContext,
        private val element: CoroutineContext.Element
): CoroutineContext {

    /**
     * Counts elements by recursing down the left chain; a node whose left is not combined holds
     * two, so three nested nodes report 4.
     */
    private val size: Int
        get() {
            val cur = left
            return if (cur is CombinedContext) cur.size.inc()
            else 2
        }

    override fun equals(other: Any?): Boolean {
        return this === other || other is CombinedContext
                && other.size == size
                && other.containsElements(this)
    }

    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R =
            operation(left.fold(initial, operation), element)

    @Suppress("UNCHECKED_CAST")
    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        // Walks the chain in a loop instead of recursing and returns the first match found,
        // starting from the rightmost element.
        var cur = this
        while (true) {
            cur.element.get(key)?.also { return it }
            val next = cur.left
            if (next is CombinedContext) cur = next
            else return next[key]
        }
    }

    override fun hashCode(): Int =
            left.hashCode() + element.hashCode()

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        // If this node's element has the key, dropping it leaves exactly the left context;
        // otherwise the key is removed further left.
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            // An unchanged left means the key was absent, so this node is reused; a left that
            // became empty collapses to the lone element.
            newLeft === left -> this
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(newLeft, element)
        }
    }

    override fun toString(): String =
            "[" + fold("", { acc, element ->
                if (acc.isEmpty()) element.toString() else "$acc, $element"
            }) + "]"

    private fun containsElement(element: CoroutineContext.Element): Boolean =
            get(element.key) == element

    /**
     * Every element of the given chain must be found here with an equal value; its final left is
     * not combined and is treated as a single element.
     */
    private fun containsElements(elements: CombinedContext): Boolean {
        var nextElements = elements
        while (true) {
            if (!containsElement(nextElements.element)) return false
            val next = nextElements.left
            if (next is CombinedContext) nextElements = next
            else return containsElement(next as CoroutineContext.Element)
        }
    }
}
