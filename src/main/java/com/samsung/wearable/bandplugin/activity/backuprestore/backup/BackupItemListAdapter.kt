/*
 * Supplies the rows of a backup item list, building a fresh row for each position from the
 * BackupItem at that index and the matching flag in the selection array. getView first fills the
 * name, icon, size subtext and checkbox, then picks a background and divider from the row's
 * position, and then changes visibility, progress and subtext for the current backup state. That
 * state and the selection array are shared with callers through the setters. A change to either
 * shows only in rows built after it.
 */
package com.samsung.wearable.bandplugin.activity.backuprestore.backup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.activity.backuprestore.BackupItem
import com.samsung.wearable.bandplugin.util.BackupUtils
import com.samsung.wearable.bandplugin.util.HostManagerUtils

/**
 * mContext is nullable, but the init block casts the inflater service result to a non-null
 * LayoutInflater, so construction fails unless a usable context is passed.
 */
class BackupItemListAdapter(
    private val mContext: Context?, backupItemList: List<BackupItem>
) : BaseAdapter() {
    private val backupItemList: List<BackupItem>
    private val layoutInflater: LayoutInflater
    /**
     * Holds one selection flag per item index, all false at first and sized to the list at
     * construction. getView reads it by position, so a replacement array must be at least as long
     * as the item list.
     */
    private var selectedList: BooleanArray
    /**
     * Expected to be BNR_STATE_IDLE or BNR_STATE_BACKING_UP. Any other value matches no when
     * branch, so rows keep the layout's default background and visibility.
     */
    private var backupState = BNR_STATE_IDLE

    init {
        this.backupItemList = backupItemList
        layoutInflater = mContext?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        selectedList = BooleanArray(backupItemList.size)
    }

    /**
     * A plain bundle of view references for one row. It is rebuilt on every getView call and never
     * stored on the view.
     */
    class BackupItemHolder {
        var layout: LinearLayout? = null
        var backupAppName: TextView? = null
        var appSubtext: TextView? = null
        var selectCheckBox: CheckBox? = null
        var itemIcon: ImageView? = null
        var progressContainer: RelativeLayout? = null
        var checkIconSeparator: View? = null
        var itemProgressIcon: ImageView? = null
        var progressBar: ProgressBar? = null
        var backupListLayout: RelativeLayout? = null
    }

    /**
     * Only rows built by later getView calls use the new state.
     */
    fun setBackupState(state: Int) {
        backupState = state
    }

    override fun getCount(): Int {
        return backupItemList.size
    }

    override fun getItem(position: Int): Any {
        return backupItemList[position]
    }

    /**
     * The id is the position itself, so ids are stable only while the list order stays the same.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Returns the live array held by the adapter, the same one getSelectedList returns, so changes
     * a caller makes to it show up in later rows.
     */
    fun getSelectedBackupList(): BooleanArray {
        return selectedList
    }

    fun setSelectedList(selectedList: BooleanArray) {
        this.selectedList = selectedList
    }

    fun getSelectedList(): BooleanArray {
        return selectedList
    }

    /**
     * convertView is ignored and a new row is inflated every time, so no recycled row can keep
     * another item's visibility or text. The steps run in a set order: updateUIAsPerBackupState
     * runs last and may overwrite the size subtext written by initBackupItemHolder.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        val view: View = layoutInflater.inflate(R.layout.backup_item_list_layout, null)
        val backupItemHolder: BackupItemHolder = getBackupItemHolder(view)
        initBackupItemHolder(backupItemHolder, position)
        if (backupItemHolder.backupAppName != null) backupItemHolder.backupAppName!!.setLayerType(
            View.LAYER_TYPE_HARDWARE,
            null
        )
        if (backupItemHolder.appSubtext != null) backupItemHolder.appSubtext!!.setLayerType(
            View.LAYER_TYPE_HARDWARE,
            null
        )
        setRippleEffect(view, backupItemHolder, position)
        updateUIAsPerBackupState(backupItemHolder, backupItemList[position])
        return view
    }

    /**
     * Each lookup is cast to a non-null type, so every id must exist in backup_item_list_layout or
     * this throws. As a result, the holder fields are never null when the later null checks run.
     */
    private fun getBackupItemHolder(view: View): BackupItemHolder {
        val backupAppHolder = BackupItemHolder()
        backupAppHolder.layout = view.findViewById<View>(R.id.backup_item_layout) as LinearLayout
        backupAppHolder.backupAppName = view.findViewById<View>(R.id.backup_app_name) as TextView
        backupAppHolder.appSubtext = view.findViewById<View>(R.id.backup_size) as TextView
        backupAppHolder.selectCheckBox = view.findViewById<View>(R.id.item_checkbox) as CheckBox
        backupAppHolder.itemIcon = view.findViewById<View>(R.id.item_image) as ImageView
        backupAppHolder.progressContainer =
            view.findViewById<View>(R.id.item_progress_container) as RelativeLayout
        backupAppHolder.checkIconSeparator = view.findViewById<View>(R.id.check_icon_separator) as View
        backupAppHolder.itemProgressIcon =
            view.findViewById<View>(R.id.item_progress_icon) as ImageView
        backupAppHolder.progressBar =
            view.findViewById<View>(R.id.restore_progressbar) as ProgressBar
        backupAppHolder.backupListLayout =
            view.findViewById<View>(R.id.item_all_layout) as RelativeLayout
        return backupAppHolder
    }

    /**
     * Writes the static content of a row: display name and icon looked up by itemName, a size
     * subtext and the checkbox state taken from selectedList.
     */
    private fun initBackupItemHolder(backupAppHolder: BackupItemHolder, position: Int) {
        val backupItem = backupItemList[position]
        if (backupAppHolder.backupAppName != null) {
            backupAppHolder.backupAppName!!.text =
                BackupUtils.getDisplayString(mContext, backupItem.itemName)
        }
        if (backupAppHolder.itemIcon != null) {
            backupAppHolder.itemIcon!!.setImageResource(
                BackupUtils.getItemIcon(
                    mContext,
                    backupItem.itemName
                )
            )
        }
        // The subtext combines the item name with the formatted backupSize, and BackupUtils
        // decides how they are joined.
        val size =
            BackupUtils.getDisplaySubTextForApp(
                mContext,
                backupItem.itemName,
                BackupUtils.getBacupSizeString(backupItem.backupSize)
            )
        if (backupAppHolder.appSubtext != null) {
            backupAppHolder.appSubtext!!.text = size
        }
        if (backupAppHolder.selectCheckBox != null) {
            backupAppHolder.selectCheckBox!!.isChecked = selectedList[position]
        }
    }

    /**
     * Chooses the row background and divider from the row's position in the list. For example,
     * with three items, position 0 gets the top-rounded ripple with a divider, position 1 the
     * plain ripple with a divider, and position 2 the bottom-rounded ripple with no divider. The
     * divider view is looked up separately and must exist.
     */
    private fun setRippleEffect(
        view: View, backupAppHolder: BackupItemHolder, position: Int
    ) {
        val itemDivider =
            view.findViewById<View>(R.id.backup_item_divider) as RelativeLayout
        when (backupState) {
            // The single-item check comes first, so a one-item list never falls into the position
            // 0 case.
            BNR_STATE_IDLE -> if (backupItemList.size == 1) {
                backupAppHolder.layout?.background =
                    mContext?.getDrawable(R.drawable.bottom_rounded_corner_ripple_effect)
                itemDivider.visibility = View.GONE
            } else if (position == 0) {
                backupAppHolder.layout?.background = mContext?.getDrawable(R.drawable.top_round_corner_ripple_effect)
                itemDivider.visibility = View.VISIBLE
            } else if (position == backupItemList.size - 1) {
                backupAppHolder.layout?.background =
                    mContext?.getDrawable(R.drawable.bottom_rounded_corner_ripple_effect)
                itemDivider.visibility = View.GONE
            } else {
                backupAppHolder.layout?.background = mContext?.getDrawable(R.drawable.list_ripple_effect)
                itemDivider.visibility = View.VISIBLE
            }
            // This branch matches the idle case except for a single item, which gets the fully
            // rounded ripple here instead of the bottom-rounded one.
            BNR_STATE_BACKING_UP -> if (backupItemList.size == 1) {
                backupAppHolder.layout?.background = mContext?.getDrawable(R.drawable.rounded_corner_ripple_effect)
                itemDivider.visibility = View.GONE
            } else if (position == 0) {
                backupAppHolder.layout?.background = mContext?.getDrawable(R.drawable.top_round_corner_ripple_effect)
                itemDivider.visibility = View.VISIBLE
            } else if (position == backupItemList.size - 1) {
                backupAppHolder.layout?.background =
                    mContext?.getDrawable(R.drawable.bottom_rounded_corner_ripple_effect)
                itemDivider.visibility = View.GONE
            } else {
                backupAppHolder.layout?.background = mContext?.getDrawable(R.drawable.list_ripple_effect)
                itemDivider.visibility = View.VISIBLE
            }
        }
    }

    /**
     * In the idle state, every control except the subtext is hidden, so the row shows only the
     * name, icon and size text. In the backing-up state, the progress area is shown and the item's
     * status string chooses between a success, failure or in-progress display.
     */
    private fun updateUIAsPerBackupState(backupAppHolder: BackupItemHolder, backupItem: BackupItem) {
        when (backupState) {
            BNR_STATE_IDLE -> {
                if (backupAppHolder.selectCheckBox != null) {
                    backupAppHolder.selectCheckBox!!.visibility = View.GONE
                }
                if (backupAppHolder.checkIconSeparator != null) {
                    backupAppHolder.checkIconSeparator!!.visibility = View.GONE
                }
                if (backupAppHolder.progressContainer != null) {
                    backupAppHolder.progressContainer!!.visibility = View.GONE
                }
                if (backupAppHolder.itemProgressIcon != null) {
                    backupAppHolder.itemProgressIcon!!.visibility = View.GONE
                }
                if (backupAppHolder.appSubtext != null) {
                    backupAppHolder.appSubtext!!.visibility = View.VISIBLE
                }
            }

            BNR_STATE_BACKING_UP -> {
                if (backupAppHolder.selectCheckBox != null) {
                    backupAppHolder.selectCheckBox!!.visibility = View.GONE
                }
                if (backupAppHolder.checkIconSeparator != null) {
                    backupAppHolder.checkIconSeparator!!.visibility = View.GONE
                }
                if (backupAppHolder.progressContainer != null) {
                    backupAppHolder.progressContainer!!.visibility = View.VISIBLE
                }
                if (backupAppHolder.appSubtext != null) {
                    backupAppHolder.appSubtext!!.visibility = View.VISIBLE
                }
                // Status is matched by exact string equality. Any other value, including null,
                // takes the in-progress path.
                if (backupItem.status == "SUCCESS") {
                    if (backupAppHolder.progressBar != null) {
                        backupAppHolder.progressBar!!.visibility = View.INVISIBLE
                    }
                    if (backupAppHolder.itemProgressIcon != null) {
                        backupAppHolder.itemProgressIcon!!.visibility = View.VISIBLE
                    }
                    if (backupAppHolder.appSubtext != null) {
                        backupAppHolder.appSubtext!!.visibility = View.VISIBLE
                    }
                    var subText: String? = null
                    // A positive timestamp shows the formatted last backup time. A zero or
                    // negative one shows the no-history text instead.
                    if (backupItem.lastBackupTimeStamp > 0) {
                        subText = mContext?.resources?.getString(
                            R.string.status_last_backedup,
                            HostManagerUtils.getStringTime(mContext, backupItem.lastBackupTimeStamp)
                        )
                    } else {
                        subText = mContext?.resources?.getString(R.string.no_backup_history)
                    }
                    if (backupAppHolder.appSubtext != null) {
                        backupAppHolder.appSubtext!!.text = subText
                    }
                } else if (backupItem.status == "FAILED") {
                    if (backupAppHolder.appSubtext != null) {
                        backupAppHolder.appSubtext!!.text =
                            mContext?.resources?.getString(R.string.status_couldnt_backup_data)
                    }
                    if (backupAppHolder.progressBar != null) {
                        backupAppHolder.progressBar!!.visibility = View.INVISIBLE
                    }
                    if (backupAppHolder.itemProgressIcon != null) {
                        backupAppHolder.itemProgressIcon!!.visibility = View.INVISIBLE
                    }
                    if (backupAppHolder.appSubtext != null) {
                        backupAppHolder.appSubtext!!.visibility = View.VISIBLE
                    }
                } else {
                    // At 0 percent the progress bar is left at its layout value and only the
                    // preparing text is set.
                    if (backupItem.percentage == 0) { // set preparing....
                        if (backupAppHolder.appSubtext != null) {
                            backupAppHolder.appSubtext!!.text =
                                mContext?.resources?.getString(R.string.status_preparing)
                        }
                    } else {
                        // For example, a percentage of 40 sets the bar to 40 and fills the
                        // progress string's format placeholder with 40. If the context is null,
                        // the subtext is set to null.
                        if (backupAppHolder.progressBar != null) {
                            backupAppHolder.progressBar!!.progress = backupItem.percentage
                        }
                        if (backupAppHolder.appSubtext != null) {
                            backupAppHolder.appSubtext!!.text =
                                mContext?.getString(R.string.text_backingup_progress)?.let {
                                    String.format(it, backupItem.percentage)
                                }
                        }
                    }
                }
            }
        }
    }

    companion object {
        private const val TAG = "[BackupItemListAdapter]"
        /**
         * The state values are 0 and 3, and only these two are handled by the when blocks in this
         * adapter.
         */
        const val BNR_STATE_IDLE: Int = 0
        const val BNR_STATE_BACKING_UP: Int = 3
    }
}
