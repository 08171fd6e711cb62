/*
 * Ties a view to an autofill tree and opts the view into autofill as soon as it is built.
 */
package autofill

import android.view.View
import android.view.autofill.AutofillManager

class AutofillBinding internal constructor(val view: View, val autofillTree: AutofillTree) :
    CommandFactory {
    /**
     * error() throws IllegalStateException, so construction fails when no AutofillManager service
     * can be obtained.
     */
    val autofillManager =
        view.context.getSystemService(AutofillManager::class.java) ?: error("Autofill service could not be located.")

    init {
        view.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_YES
    }
}
