/*
 * Backs a grid of tiles that can still be added. Each cell shows an icon, the tile's localized
 * name and a spoken description, and tapping a cell passes its order entry to the fragment's
 * addTileWithData. Icons are not decoded during binding. saveTilesIcons builds them into a list
 * indexed like the order list, matching each order entry's widgetID against the class names in the
 * setup list and loading the image file from the widgets folder for the current locale.
 * updateList, which init also calls, replaces both lists, rebuilds the icons and refreshes the
 * whole grid. An optional listener hears when the order list is empty after a tap.
 */
package com.samsung.wearable.bandplugin.tiles.fragment

import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.tiles.util.TLSLog
import com.samsung.wearable.bandplugin.tiles.util.TilesUtils
import com.samsung.wearable.hostmanager.aidl.MyWidgetsSetup
import com.samsung.wearable.hostmanager.aidl.WidgetOrderList
import java.util.Locale

class TilesAvailableChildGridAdapter(
    private val tilesFragment: TilesFragment, setupWidgetList: ArrayList<MyWidgetsSetup>,
    orderWidgetList: ArrayList<WidgetOrderList>
) : RecyclerView.Adapter<TilesAvailableChildGridAdapter.ChildViewHolder>() {

    private val TAG = "TilesAvailableChildGridAdapter"

    /**
     * Holds one drawable per order entry, at the same index; it is cleared and rebuilt only by
     * saveTilesIcons.
     */
    private var tilesIconsList = ArrayList<Drawable>()
    private var availableTilesOrderList = ArrayList<WidgetOrderList>()
    private var tilesSetupList = ArrayList<MyWidgetsSetup>()

    private var sectionItemChangeListener: SectionDataChangeListener? = null

    init {
        tilesSetupList = setupWidgetList
        availableTilesOrderList = orderWidgetList
        // The fields are assigned again inside updateList, which also builds the icons before the
        // first bind.
        updateList(orderWidgetList, setupWidgetList)
    }

    inner class ChildViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.itemImageView)
        val tileName: TextView = itemView.findViewById(R.id.tileNameTextView)
    }

    interface SectionDataChangeListener {
        fun onValueChange(needToUpdateCategoryList: Boolean)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChildViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.child_grid_item, parent, false)
        return ChildViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ChildViewHolder, position: Int) {
        holder.itemView.setOnClickListener {
            // The entry handed to addTileWithData is the one at the position this cell was bound
            // with.
            val mWidgetOrderList = availableTilesOrderList[position]
            tilesFragment.addTileWithData(mWidgetOrderList)
            // The size is checked after addTileWithData returns, so the listener is called with
            // true only when the order list is empty at that moment.
            if (sectionItemChangeListener != null && availableTilesOrderList.size == 0) {
                sectionItemChangeListener!!.onValueChange(true)
            }
        }

        // tilesIconsList holds one entry per tile, with a placeholder for tiles without a matching
        // setup or image name, so its positions follow the order list.
        if (tilesIconsList.size > position) {
            holder.imageView.setImageDrawable(tilesIconsList[position])
        }
        val mWidgetOrder = availableTilesOrderList[position]
        holder.tileName.text = TilesUtils.getLocalizedTilesName(mWidgetOrder.widgetID)
        // Spoken description combining the localized tile name with the double-tap-to-add hint.
        val str = tilesFragment.getString(
            R.string.tile_item_seleced_text_talkback,
            TilesUtils.getLocalizedTilesName(mWidgetOrder.widgetID),
            tilesFragment.getString(R.string.tile_double_tap_to_add)
        )
        holder.itemView.contentDescription = str
    }

    override fun onViewAttachedToWindow(holder: ChildViewHolder) {
        super.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: ChildViewHolder) {
        super.onViewDetachedFromWindow(holder)
    }

    override fun getItemCount(): Int {
        // The count follows the order list, not the icon list, which is why binding checks the
        // icon index first.
        return availableTilesOrderList.size
    }

    /**
     * Rebuilds the icons from scratch. For each order entry it uses the first setup entry with a
     * matching class name and a non-null image name; e.g. orders [A, B] with only A set up and
     * decodable give [A's bitmap, placeholder].
     */
    fun saveTilesIcons() {
        tilesIconsList.clear()
        val listSize = availableTilesOrderList.size
        TLSLog.i(TAG, "[saveTilesIcons], widgetOrderList count: $listSize")
        val folderPath = TilesUtils.getWidgetsFolderPath(
            tilesFragment.context
        )
        // Language and country of the default locale, such as en_US, which selects the localized
        // image path.
        val localeCode =
            Locale.getDefault().language + "_" + Locale.getDefault().country
        TLSLog.i(TAG, "[saveTilesIcons], folderPath: $folderPath  localeCode: $localeCode")
        for (index in 0 until listSize) {
            for (mWidgetsSetup in tilesSetupList) {
                if (mWidgetsSetup.getmClassName() == availableTilesOrderList[index].widgetID) {
                    val imgFileName = mWidgetsSetup.getmImageFileName()
                    TLSLog.i(
                        TAG,
                        "[saveTilesIcons], imgFileName: " + imgFileName + " getWidgetId: " + availableTilesOrderList[index].widgetID
                    )
                    // continue moves on to the next setup entry, not the next tile; if no matching
                    // entry has an image name, this tile gets a placeholder icon.
                    if (imgFileName == null) continue
                    val bmp = BitmapFactory.decodeFile(
                        TilesUtils.getWidgetsImagePath(
                            folderPath, localeCode,
                            imgFileName
                        )
                    )
                    if (bmp != null) {
                        tilesIconsList.add(
                            BitmapDrawable(
                                tilesFragment.context?.resources,
                                bmp
                            )
                        )
                    } else {
                        TLSLog.i(TAG, "[saveTilesIcons], bmp is null for: $imgFileName")
                        // An undecodable file falls back to widget_sample; with no context, a
                        // placeholder is added after the search.
                        tilesFragment.context?.resources?.getDrawable(R.drawable.widget_sample)
                            ?.let { tilesIconsList.add(it) }
                    }
                    // Stops the search once this tile has an icon (or had no context), so no tile
                    // gets more than one entry from it.
                    break
                }
            }
            // The size still equals the index only if nothing was added for this tile: no matching
            // setup, only null image names, or no context.
            if (tilesIconsList.size == index) {
                tilesIconsList.add(
                    tilesFragment.context?.resources?.getDrawable(R.drawable.widget_sample)
                        ?: ColorDrawable(Color.TRANSPARENT)
                )
            }
        }
        TLSLog.i(TAG, "[saveTilesIcons], saved icon list size: ${tilesIconsList.size}")
    }

    fun setValueChangeListener(valueChangeListener: SectionDataChangeListener?) {
        // Passing null removes the listener, which turns off the empty-list notification.
        sectionItemChangeListener = valueChangeListener
    }

    /**
     * Icons are rebuilt before notifyDataSetChanged so the rebinds that follow read icons that
     * match the new order list.
     */
    fun updateList(
        newOrderedList: ArrayList<WidgetOrderList>,
        newSetupList: ArrayList<MyWidgetsSetup>
    ) {
        this.availableTilesOrderList = newOrderedList
        this.tilesSetupList = newSetupList
        saveTilesIcons()
        notifyDataSetChanged()
    }

}
