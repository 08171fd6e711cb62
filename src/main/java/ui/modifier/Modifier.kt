package ui.modifier

/**
 * An ordered, immutable collection of [modifier elements][Element].
 *
 * A [Modifier] can be created by combining [Element]s with [then].
 */
interface Modifier {
    /**
     * Accumulates a value starting with [initial] and applying [operation] to the current value
     * and each element from outside in.
     */
    public fun <R> foldIn(initial: R, operation: (R, Element) -> R): R

    /**
     * Chains this modifier with [other]. Chaining with the empty [Modifier] returns this
     * modifier unchanged.
     */
    public infix fun then(other: Modifier): Modifier =
        if (other === Modifier)
            /**
             * Reference check against the empty companion: appending the empty modifier returns
             * this chain as is, without wrapping it.
             */
            this
        else
            CombinedModifier(this, other)

    /**
     * Accumulates a value starting with [initial] and applying [operation] to each element
     * and the current value from inside out.
     */
    public fun <R> foldOut(initial: R, operation: (Element, R) -> R): R

    /**
     * A single element contained within a [Modifier] chain.
     */
    interface Element : Modifier {
        /**
         * A single element is a chain of one, so each fold applies the operation exactly once.
         */
        override fun <R> foldIn(initial: R, operation: (R, Element) -> R): R =
            operation(initial, this)

        override fun <R> foldOut(initial: R, operation: (Element, R) -> R): R =
            operation(this, initial)
    }

    /**
     * A [Modifier] that contains no [Element]s. Used as a starting point to append other
     * [Modifier]s.
     */
    companion object : Modifier {
        override fun <R> foldIn(initial: R, operation: (R, Element) -> R) = initial
        override fun <R> foldOut(initial: R, operation: (Element, R) -> R) =
            initial
        /**
         * The empty modifier on the left yields other itself, so Modifier then x is x.
         */
        override infix fun then(other: Modifier): Modifier = other
        override fun toString() = "Modifier"
    }
}
