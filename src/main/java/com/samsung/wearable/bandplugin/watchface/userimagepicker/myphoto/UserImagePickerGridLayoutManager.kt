/*
 * Grid layout manager that asks the fragment to scroll to the selected item after every completed
 * layout pass. The fragment's isScrollNeeded flag limits this to one scroll per request.
 */
package com.samsung.wearable.bandplugin.watchface.userimagepicker.myphoto

import android.content.Context

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.samsung.wearable.hostmanager.bandface.log.BFLOG

class UserImagePickerGridLayoutManager(spanCount: Int,
                                       private val fragment: BandFaceUserImagePickerBaseFragment,
                                       context: Context): GridLayoutManager(context, spanCount) {

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        BFLOG.d("BandFaceUserImagePickerBaseFragment", "onLayoutCompleted()")
        // super runs first, so the item positions the scroll relies on are already final.
        super.onLayoutCompleted(state)
        // scroll to selected item
        fragment.notifyScrollToSelectedItem()
    }
}
