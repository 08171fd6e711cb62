/*
 * Stateless wrappers that forward to ViewStructure and AutofillValue: they read a node's autofill
 * id, a value's text or kind, and write hints, a virtual child id and an autofill type.
 */
package autofill

import android.view.ViewStructure
import android.view.autofill.AutofillId
import android.view.autofill.AutofillValue

object AutofillHelper {
    fun getAutofillId(structure: ViewStructure): AutofillId? {
        return structure.autofillId
    }

    /**
     * textValue throws IllegalStateException for non-text values, so callers should check isText
     * first.
     */
    fun getTextValue(value: AutofillValue): CharSequence {
        return value.textValue
    }

    fun isDate(value: AutofillValue): Boolean {
        return value.isDate
    }

    fun isList(value: AutofillValue): Boolean {
        return value.isList
    }

    fun isText(value: AutofillValue): Boolean {
        return value.isText
    }

    fun isToggle(value: AutofillValue): Boolean {
        return value.isToggle
    }

    fun setAutofillHints(structure: ViewStructure, hints: Array<String>) {
        structure.setAutofillHints(hints)
    }

    /**
     * Identifies the node as a virtual child of parent, distinguished from siblings by virtualId.
     */
    fun setAutofillId(structure: ViewStructure, parent: AutofillId, virtualId: Int) {
        structure.setAutofillId(parent, virtualId)
    }

    fun setAutofillType(structure: ViewStructure, autofillType: Int) {
        structure.setAutofillType(autofillType)
    }
}
