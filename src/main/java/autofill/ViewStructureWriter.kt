/*
 * Forwards the calls that build a ViewStructure hierarchy: reserving child slots, creating
 * children by index, and setting their geometry and resource id.
 */
package autofill

import android.view.ViewStructure

object ViewStructureWriter {

    /**
     * Returns the index of the first newly added slot, which is the first index to pass to
     * newChild.
     */
    fun addChildCount(structure: ViewStructure, count: Int): Int {
        return structure.addChildCount(count)
    }

    fun newChild(structure: ViewStructure, index: Int): ViewStructure {
        return structure.newChild(index)
    }

    fun setDimens(structure: ViewStructure, left: Int, top: Int, scrollX: Int, scrollY: Int, width: Int, height: Int) {
        structure.setDimens(left, top, scrollX, scrollY, width, height)
    }

    fun setId(structure: ViewStructure, id: Int, idPackage: String?, idType: String?, idEntry: String?) {
        structure.setId(id, idPackage, idType, idEntry)
    }
}
