/*
 * Wraps one inflated settings row so the adapter can reach it as mHolder.
 */
package com.samsung.wearable.bandplugin.maininfo.view.settings.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ViewHolder (val mHolder: View): RecyclerView.ViewHolder(mHolder)
