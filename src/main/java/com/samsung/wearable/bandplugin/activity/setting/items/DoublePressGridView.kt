/*
 * A GridView that measures the full height of all its rows, so it does not scroll by itself.
 */
package com.samsung.wearable.bandplugin.activity.setting.items

import android.content.Context
import android.util.AttributeSet
import android.widget.GridView

class DoublePressGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : GridView(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // MeasureSpec keeps the mode in the top two bits, so MAX_VALUE shr 2 is the largest size
        // that fits. With AT_MOST, the grid can grow to all its rows.
        val expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE shr 2,
            MeasureSpec.AT_MOST)
        super.onMeasure(widthMeasureSpec, expandSpec)
    }
}
