/*
 * Holds autofill entries keyed by integer id in a mutable map.
 */
package autofill


class AutofillTree {

    val entries: MutableMap<Int, Any> = mutableMapOf()

    fun performAutofill(id: Int, value: String): Unit? {
        entries[id]
        return null
    }
}
