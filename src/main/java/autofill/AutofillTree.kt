package autofill

import android.support.v4.media.a_2

class AutofillTree {

    /**
     * Keyed by the id passed to performAutofill.
     */
    val entries: MutableMap<Int, Any> = mutableMapOf()

    fun performAutofill(id: Int, value: String): Unit? {
        a_2.a(entries[id])
        return null
    }
}
