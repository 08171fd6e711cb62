/*
 * Spinner adapter for string options whose drop-down rows are CheckedTextViews, where only the row
 * at the stored selected position is checked.
 */
package com.samsung.wearable.bandplugin.watchface.presentation.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CheckedTextView
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.hostmanager.bandface.log.BFLOG

class BandFaceOrderSpinnerAdapter(
  context: Context,
  resource: Int,
  spinnerList: Array<String>
) : ArrayAdapter<String>(context, resource, spinnerList) {

  private var currentSelectedPosition: Int = 0
  private val TAG = "BandFaceOrderSpinnerAdapter"

  init {
    setDropDownViewResource(R.layout.bandface_order_spinner_item)
  }

  /**
   * The cast requires the drop-down layout's root to be a CheckedTextView. Both branches run for
   * every row, because a recycled view keeps its previous checked state.
   */
  override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
    val dropdownView = super.getDropDownView(position, convertView, parent)
    val checkedTextView = dropdownView as CheckedTextView
    if (currentSelectedPosition == position) {
      if (isSupportDropDownItemStyle()) {
        checkedTextView.isChecked = true
      }
    } else if (isSupportDropDownItemStyle()) {
      checkedTextView.isChecked = false
    }
    return checkedTextView
  }

  /**
   * Nothing is notified, so the new check mark appears the next time drop-down rows are built.
   */
  fun setSelectedPosition(position: Int) {
    BFLOG.i(TAG, "setSelectedPosition - position: $position")
    currentSelectedPosition = position
  }

  private fun isSupportDropDownItemStyle(): Boolean {
    return true
  }
}
