/*
 * Joins two modifiers into one node of a chain. foldIn visits outer before inner, and foldOut
 * applies inner first, so outer's elements end up outermost. For A then B, toString gives "[A,
 * B]".
 */
package ui.modifier

/**
 * A [Modifier] made of [outer] followed by [inner].
 */
class CombinedModifier(
    private val outer: Modifier,
    private val inner: Modifier
) : Modifier {

    override fun <R> foldIn(initial: R, operation: (R, Modifier.Element) -> R): R {
        return inner.foldIn(outer.foldIn(initial, operation), operation)
    }

    override fun <R> foldOut(initial: R, operation: (Modifier.Element, R) -> R): R {
        return outer.foldOut(inner.foldOut(initial, operation), operation)
    }

    override fun equals(other: Any?): Boolean {
        return other is CombinedModifier && outer == other.outer && inner == other.inner
    }

    override fun hashCode(): Int {
        // Weighting inner by 31 keeps the hash order-sensitive, so A then B usually differs from B
        // then A.
        return outer.hashCode() + 31 * inner.hashCode()
    }

    override fun toString(): String {
        return "[" + foldIn("") { acc, element ->
            if (acc.isEmpty()) element.toString() else "$acc, $element"
        } + "]"
    }
}
