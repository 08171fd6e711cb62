/*
 * Feeds a RecyclerView with a photo picker row: one item per image file path, a divider after them
 * when there is at least one image, then camera and gallery icon items. setAdapterData builds the
 * backing list. onCreateViewHolder inflates and sizes a layout per view type from the item size
 * and the touch-area padding. onBindViewHolder decodes each image file and can show a progress
 * overlay on one row. Clicks in the view holders go out through
 * OnUserImagePickerItemSelectedListener, and the caller feeds state back through
 * setSelectableState and deletedResponseReceived, which keep the selected index, the progress row
 * and the enabled flag in step with the list.
 */
package com.samsung.wearable.bandplugin.watchface.userimagepicker.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.databinding.LayoutImagePickerAddableIconBinding
import com.samsung.wearable.bandplugin.databinding.LayoutUserImagePickerAdapterDividerContainerBinding
import com.samsung.wearable.bandplugin.databinding.LayoutUserImagePickerAdapterIconContainerBinding
import com.samsung.wearable.bandplugin.databinding.LayoutUserImagePickerAdapterImageContainerBinding
import com.samsung.wearable.hostmanager.bandface.log.BFLOG
import com.samsung.wearable.bandplugin.watchface.util.setMargins

private const val TAG = "BandFaceUserImagePickerCommonAdapter"
private const val NON_BITMAP_VIEW_TYPES_COUNT = 3

/**
 * currentSelectedItemIndex is the adapter position of the selected image and is kept in step by
 * clicks, deletions and the gallery event. itemWidth and itemHeight are base pixel sizes that
 * every layout is derived from. extendableTouchArea is extra pixel padding put around each item
 * and added to the delete button size.
 */
class BandFaceUserImagePickerCommonAdapter constructor(
    private val context: Context,
    private val onItemSelectedListener: OnUserImagePickerItemSelectedListener,
    private var currentSelectedItemIndex: Int,
    private val itemWidth: Int,
    private val itemHeight: Int,
    private val extendableTouchArea: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The view type of the icon item whose overlay is shown on bind; null shows no overlay on any
     * icon.
     */
    private var iconType: Int? = null
    /**
     * Ordered as image items first, then an optional divider, then the camera and gallery icons,
     * so image positions run from 0 to the image count minus one.
     */
    private var dataList: ArrayList<UserImagePickerItem> = ArrayList()
    /**
     * Together with progressIndex, decides which single image row shows the progress view and a
     * dimmed image on the next bind.
     */
    private var curProgressBarStatus: Boolean = false
    private var progressIndex: Int = 0
    /**
     * When false, every click handler returns before calling the listener; the image row click
     * checks for a repeat selection before this flag.
     */
    private var curViewEnableStatus: Boolean = true


    /**
     * Callbacks carry adapter positions for image rows, the selected index at the time of a delete
     * click, and a view type for icon clicks.
     */
    interface OnUserImagePickerItemSelectedListener {
        fun onUserImagePickerItemSelected(index: Int)
        fun onUserImagePickerItemDeleted(deletedItemIndex: Int, currentSelectedItemIndex: Int)
        fun onUserImagePickerIconSelected(viewType: Int)
        fun onUserImagePickerThumbnailButtonSelected(viewType: Int)
    }

    /**
     * Sizes the add-image item: the outer layout is padded by touch area plus selected border, the
     * container takes the full item size, and the icon takes half the item plus two borders.
     */
    private fun prepareViewForAddableIconContainer(layoutImagePickerAddableIconBinding: LayoutImagePickerAddableIconBinding): LayoutImagePickerAddableIconBinding {

        val selectedBorder = context.resources?.getDimensionPixelOffset(R.dimen.wf_manage_band_face_item_selected_border) ?: 0

        val iconMultiply = 1

        layoutImagePickerAddableIconBinding.userImagePickerAddableIconLayout.setPadding(
            iconMultiply * extendableTouchArea + selectedBorder,
            iconMultiply * extendableTouchArea + selectedBorder,
            iconMultiply * extendableTouchArea + selectedBorder,
            iconMultiply * extendableTouchArea + selectedBorder
        )

        val iconContainerLayoutParam = layoutImagePickerAddableIconBinding.userImagePickerAddableIconContainer.layoutParams
        iconContainerLayoutParam.width = itemWidth
        iconContainerLayoutParam.height = itemHeight


        val iconLayoutParams = layoutImagePickerAddableIconBinding.userImagePickerAddableIconImageView.layoutParams
        val iconMultiplier = 1
        // For example, itemWidth 100 and a selected border of 4 give an icon 50 + 8 = 58 pixels
        // wide.
        iconLayoutParams.width = itemWidth / 2 + (iconMultiplier * (selectedBorder * 2))
        iconLayoutParams.height = itemHeight / 2 + (iconMultiplier * (selectedBorder * 2))


        return layoutImagePickerAddableIconBinding
    }


    /**
     * Sizes the camera, gallery and profile icon items from a total that adds the selected border
     * on both sides of the item width.
     */
    private fun prepareViewForIconContainer(layoutUserImagePickerAdapterIconContainerBinding: LayoutUserImagePickerAdapterIconContainerBinding): LayoutUserImagePickerAdapterIconContainerBinding {
        val selectedBorder =
            context.resources?.getDimensionPixelOffset(R.dimen.wf_manage_band_face_item_selected_border) ?: 0

        // With itemWidth 100 and a border of 4, the total is 108, the container 104, the icon 54 -
        // 4 = 50 and the label 54 + 24 = 78 pixels wide.
        val totalSelectedBackgroundWidth =
            (itemWidth + (context.resources?.getDimensionPixelOffset(R.dimen.wf_manage_band_face_item_selected_border) ?: 0) * 2)
        val totalSelectedBackgroundHeight =
            (itemWidth + (context.resources?.getDimensionPixelOffset(R.dimen.wf_manage_band_face_item_selected_border) ?: 0) * 2)

        val iconContainerLayoutParam =
            layoutUserImagePickerAdapterIconContainerBinding.userImagePickerAdapterIconContainer.layoutParams
        iconContainerLayoutParam.width = totalSelectedBackgroundWidth - selectedBorder
        iconContainerLayoutParam.height = totalSelectedBackgroundHeight - selectedBorder


        val iconLayoutParams = layoutUserImagePickerAdapterIconContainerBinding.userImagePickerAdapterIconImageView.layoutParams
        iconLayoutParams.width = totalSelectedBackgroundWidth / 2 - selectedBorder
        iconLayoutParams.height = totalSelectedBackgroundHeight / 2 - selectedBorder

        val textLayoutParams =  layoutUserImagePickerAdapterIconContainerBinding.userImagePickerAdapterIconTextView.layoutParams
        // Only the label width is set here; its height stays as inflated.
        textLayoutParams.width = (totalSelectedBackgroundWidth / 2)   +  (selectedBorder * 6)

        // Unlike the add-image item, this padding is the touch area alone, without the selected
        // border.
        layoutUserImagePickerAdapterIconContainerBinding.userImagePickerAdapterIconLayout.setPadding(
            extendableTouchArea,
            extendableTouchArea,
            extendableTouchArea,
            extendableTouchArea
        )

        return layoutUserImagePickerAdapterIconContainerBinding
    }

    /**
     * Sizes the photo item: the outer layout leaves room for the selected border and the touch
     * area on each side, while the background and image shrink by the horizontal padding and the
     * regular border.
     */
    private fun prepareViewForImageContainer(itemView: LayoutUserImagePickerAdapterImageContainerBinding): LayoutUserImagePickerAdapterImageContainerBinding {
        val selectedBoundry = (2 * (context.resources?.getDimensionPixelOffset(R.dimen.wf_manage_band_face_item_selected_border) ?: 0))
        val itemBoundry = 2 * (context.resources?.getDimensionPixelOffset(R.dimen.wf_manage_band_face_item_regular_border) ?: 0)
        // The delete button grows by what is left of the touch area after the selected border, on
        // each side.
        val extendableTouch = extendableTouchArea - (context.resources?.getDimensionPixelOffset(R.dimen.wf_manage_band_face_item_selected_border) ?: 0)
        val deleteButtonSize = context.resources?.getDimensionPixelOffset(R.dimen.wf_complication_background_uninstall_button_size) ?: 0
        val myPhotoGifBadgeMarginBottom = context.resources?.getDimensionPixelOffset(R.dimen.myphoto_gif_badge_bottom_margin) ?:0

        // Horizontal padding of the photo item, taken off the image widths
        val padding = (context.resources?.getDimensionPixelOffset(R.dimen.watchface_my_photo_view_item_left_padding) ?: 0) +
                (context.resources?.getDimensionPixelOffset(R.dimen.watchface_my_photo_view_item_right_padding) ?: 0)

        val itemLayoutParams = itemView.userImagePickerAdapterItemLayout.layoutParams
        // With item 100x120, selected border 4 and touch area 10, the outer layout is 100 + 8 + 20
        // = 128 by 120 + 8 + 20 = 148.
        itemLayoutParams.width = itemWidth + selectedBoundry + extendableTouchArea * 2
        itemLayoutParams.height = itemHeight + selectedBoundry + extendableTouchArea * 2

        itemView.userImagePickerItemBG.layoutParams.width = itemWidth - padding
        itemView.userImagePickerItemBG.layoutParams.height = itemHeight
        // With a regular border of 2 and horizontal padding of 8, the image becomes 100 - 4 - 8 =
        // 88 by 120 - 4 = 116; the height is not reduced by the horizontal padding.
        itemView.cvClockImage.layoutParams.width = (itemWidth - itemBoundry - padding)
        itemView.cvClockImage.layoutParams.height = (itemHeight - itemBoundry)

        itemView.userImagePickerAdapterUserImageItem.layoutParams.width = (itemWidth - itemBoundry - padding)
        itemView.userImagePickerAdapterUserImageItem.layoutParams.height = (itemHeight - itemBoundry)

        // A 24-pixel button with touch area 10 and selected border 4 becomes 24 + 2 * 6 = 36
        // pixels square.
        itemView.userImagePickerAdapterItemDeleteButton.layoutParams.height = deleteButtonSize + ( extendableTouch * 2)
        itemView.userImagePickerAdapterItemDeleteButton.layoutParams.width = deleteButtonSize + ( extendableTouch * 2)


        // The bottom margin includes the touch area so the badge sits above the padding that the
        // outer layout adds.
        itemView.userImagePickerAdapterItemGifBadge.setMargins(
            context.resources?.getDimensionPixelOffset(R.dimen.watchface_my_photo_view_item_left_padding) ?: 0,
            0,
            0,
            myPhotoGifBadgeMarginBottom + extendableTouchArea
        )

        return itemView
    }

    /**
     * Appends one image item per path in list order without clearing; setAdapterData clears
     * dataList first.
     */
    private fun setContentData(contentData: ArrayList<String>) {
        for (item in contentData) {
            dataList.add(
                UserImagePickerItem(
                    VIEW_TYPE_IMAGE, item
                )
            )
        }
    }

    /**
     * The camera icon always comes before the gallery icon, and both always end the list.
     */
    private fun setIcons() {
        dataList.add(
            UserImagePickerItem(
                VIEW_TYPE_ICON_CAMERA, null
            )
        )

        dataList.add(
            UserImagePickerItem(
                VIEW_TYPE_ICON_GALLERY, null
            )
        )
    }

    /**
     * Called after the listener has handled a delete, to remove the image row and move the
     * selection so it still points at an image. The listener is told of a new selection only when
     * the selected image itself was deleted.
     */
    fun deletedResponseReceived(deletedItemIndex: Int) {


        BFLOG.i(TAG, "deletedResponseReceived() deletedItemIndex: $deletedItemIndex ${this.currentSelectedItemIndex}")

        // Read before removeAt, so this is the image count including the deleted one; the
        // last-item check below depends on that.
        val actualGalleryItemSize = getWatchSpecificItemSize()
        var tempCurrentSelectedItem = currentSelectedItemIndex

        // removeAt throws IndexOutOfBoundsException for an index outside the list.
        dataList.removeAt(deletedItemIndex)

        // An image before the selection was removed, so the selected image slid down one place.
        if (deletedItemIndex < this.currentSelectedItemIndex) {
            tempCurrentSelectedItem -= 1

            BFLOG.d(
                TAG,
                "deletedResponseReceived() temp current selected item index - $tempCurrentSelectedItem"
            )
        } else if (deletedItemIndex == this.currentSelectedItemIndex) {
            BFLOG.d(
                TAG,
                "deletedResponseReceived() updated item list size - ${actualGalleryItemSize} ${this.currentSelectedItemIndex}"
            )
            // With four images and the last one (index 3) selected and deleted, the selection
            // moves to 3 - 1 = 2; deleting the only image gives max(0, -1) = 0.
            if (this.currentSelectedItemIndex == (actualGalleryItemSize - 1)) {
                BFLOG.d(
                    TAG,
                    "deletedResponseReceived() last selected item removed. New selected index:${Integer.max(
                        0,
                        tempCurrentSelectedItem - 1
                    )}"
                )
                tempCurrentSelectedItem = Integer.max(0, tempCurrentSelectedItem - 1)
                onItemSelectedListener.onUserImagePickerItemSelected(tempCurrentSelectedItem)

            } else {
                BFLOG.d(
                    TAG,
                    "deletedResponseReceived() any item removed excluding last item. New selected index: $deletedItemIndex"
                )
                // The image after the deleted one has moved into deletedItemIndex, so that index
                // now names the next image.
                onItemSelectedListener.onUserImagePickerItemSelected(deletedItemIndex)
            }
        }

        // The field is written only after the listener call, so during that call it still holds
        // the old index.
        currentSelectedItemIndex = tempCurrentSelectedItem
        // Clears the progress flag, re-enables clicks and rebinds every row.
        this.setSelectableState(false, EVENT_DELETION)

        BFLOG.i(
            TAG,
            "deletedResponseReceived() datalist size : ${dataList.size} $actualGalleryItemSize $dataList"
        )

        // Three items left means no images remain, only the divider and the two icons, and the
        // divider is at index 0.
        if (dataList.size == 3) {
            BFLOG.d(
                TAG,
                "deletedResponseReceived() Removing divider view from the list"
            )
            dataList.removeAt(0)
            this.notifyItemRemoved(0)
        }

    }

    /**
     * Calls no notify method, so an attached RecyclerView is not told that the count dropped to
     * zero.
     */
    fun destroy() {
        dataList.clear()
    }

    /**
     * With no images the list holds only the two icons and this returns -1.
     */
    private fun getWatchSpecificItemSize(): Int {
        // Item count without the divider and the two icon items
        return dataList.size - 3
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * The id is the position, so an item's id changes whenever items before it are added or
     * removed.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        return dataList[position].viewType
    }

    /**
     * The profile type and any unknown type get the icon layout; an unknown type matches no branch
     * in the holder's init, so no image or label is set.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        BFLOG.d(TAG, "onCreateViewHolder() position: $viewType")
        return when (viewType) {
            VIEW_TYPE_ADD_IMAGE -> {
                val binding: LayoutImagePickerAddableIconBinding =
                    LayoutImagePickerAddableIconBinding.inflate(inflater)

                UserImagePickerAddableIconViewHolder(prepareViewForAddableIconContainer(binding))

            }

            VIEW_TYPE_ICON_CAMERA, VIEW_TYPE_ICON_GALLERY, VIEW_TYPE_ICON_PROFILE -> {
                val binding: LayoutUserImagePickerAdapterIconContainerBinding =
                    LayoutUserImagePickerAdapterIconContainerBinding.inflate(inflater)
                UserImagePickerIconViewHolder(
                    prepareViewForIconContainer(binding),
                    viewType
                )
            }

            VIEW_TYPE_IMAGE -> {

                val binding: LayoutUserImagePickerAdapterImageContainerBinding =
                    LayoutUserImagePickerAdapterImageContainerBinding.inflate(inflater)
                UserImagePickerImageViewHolder(
                    prepareViewForImageContainer(binding)
                )
            }

            // The divider only gets touch-area padding; its text is set in the holder's init.
            VIEW_TYPE_DIVIDER_VIEW -> {
                val binding: LayoutUserImagePickerAdapterDividerContainerBinding =
                    LayoutUserImagePickerAdapterDividerContainerBinding.inflate(inflater)
                binding.dividerFrame.setPadding(
                    extendableTouchArea,
                    extendableTouchArea,
                    extendableTouchArea,
                    extendableTouchArea
                )
                UserImagePickerDividerViewHolder(
                    binding
                )

            }

            else -> {
                val binding: LayoutUserImagePickerAdapterIconContainerBinding =
                    LayoutUserImagePickerAdapterIconContainerBinding.inflate(inflater)
                UserImagePickerIconViewHolder(prepareViewForIconContainer(binding), viewType)
            }
        }
    }

    /**
     * Holders are recycled, so each branch resets every view it may have changed before applying
     * the current state.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val actualGalleryItemSize = getWatchSpecificItemSize()
        BFLOG.d(
            TAG,
            "onBindViewHolder() position : $position $currentSelectedItemIndex $curProgressBarStatus $actualGalleryItemSize"
        )

        when (dataList[position].viewType) {

            VIEW_TYPE_IMAGE -> {
                val itemHolder: UserImagePickerImageViewHolder = holder as UserImagePickerImageViewHolder

                val binding = itemHolder.binding

                // The reset comes before the progress check so that a recycled row never keeps an
                // earlier row's progress view or alpha.
                binding.userImagePickerAdapterItemProgressView.visibility = View.INVISIBLE
                binding.userImagePickerAdapterUserImageItem.alpha = 1.0f


                BFLOG.d(
                    TAG,
                    "DEBUG--> onBindViewHolder() progressIndex: ${progressIndex}, position: ${position}"
                )
                // Only the row at progressIndex shows progress, and only while
                // curProgressBarStatus is true; setSelectableState and the delete click set these
                // values.
                if (progressIndex == position && curProgressBarStatus) {
                    binding.userImagePickerAdapterItemProgressView.visibility = View.VISIBLE
                    binding.userImagePickerAdapterItemProgressView.bringToFront()
                    binding.userImagePickerAdapterUserImageItem.alpha = 0.2f
                }
                // The GIF badge is sized in prepareViewForImageContainer but hidden on every bind.
                binding.userImagePickerAdapterItemGifBadge.visibility = View.GONE


                val item = dataList[position].content as String
                BFLOG.d(TAG, "DEBUGG->> $item")
                // The file is decoded on every bind; BitmapFactory.decodeFile returns null when
                // the file cannot be decoded, which leaves the image view empty.
                val bitmap = BitmapFactory.decodeFile(item);
                binding.userImagePickerAdapterUserImageItem.setImageBitmap(bitmap)
            }

            // The divider has no per-position state to bind.
            VIEW_TYPE_DIVIDER_VIEW -> {
            }

            VIEW_TYPE_ADD_IMAGE -> {
                val itemHolder: UserImagePickerAddableIconViewHolder = holder as UserImagePickerAddableIconViewHolder
                val binding: LayoutImagePickerAddableIconBinding = itemHolder.binding

                BFLOG.d(
                    TAG,
                    "DEBUG-> UserImagePickerThumbnailViewHolder onBind"
                )
                // The container is hidden when the item sits at position 7 and is shown and tinted
                // at any other position.
                if (position == 7) {
                    binding.userImagePickerAddableIconContainer.visibility = View.GONE
                } else {
                    binding.userImagePickerAddableIconContainer.visibility = View.VISIBLE
                    binding.userImagePickerAddableIconImageView.setColorFilter(context.resources.getColor(R.color.wf_aremoji_plus_button_color, context.theme), PorterDuff.Mode.SRC_IN)
                }
            }

            else -> {
                val itemHolder: UserImagePickerIconViewHolder = holder as UserImagePickerIconViewHolder
                val binding: LayoutUserImagePickerAdapterIconContainerBinding = itemHolder.binding

                BFLOG.d(
                    TAG,
                    "DEBUG-> UserImagePickerIconViewHolder onBind"
                )

                // Shown only on the icon whose view type equals iconType, so a null iconType hides
                // the overlay on every icon.
                binding.userImagePickerAdapterItemOverlay.visibility =
                    if (iconType != null && iconType == dataList[position].viewType) View.VISIBLE else View.GONE


            }
        }
    }

    /**
     * The add-image click passes the literal 3 to the listener, whatever this item's position or
     * type.
     */
    inner class UserImagePickerAddableIconViewHolder constructor(val binding: LayoutImagePickerAddableIconBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.userImagePickerAddableIconContainer.setOnClickListener {
                if (curViewEnableStatus == false) {
                    BFLOG.i(TAG, "clicked when view is disabled")
                    return@setOnClickListener
                }
                onItemSelectedListener.onUserImagePickerThumbnailButtonSelected(3)
            }

        }
    }

    /**
     * The type is fixed when the holder is created, so the icon and label are set once here and
     * not on bind.
     */
    inner class UserImagePickerIconViewHolder constructor(val binding: LayoutUserImagePickerAdapterIconContainerBinding, type: Int) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            when (type) {
                VIEW_TYPE_ICON_CAMERA -> {
                    binding.userImagePickerAdapterIconImageView.setImageResource(R.drawable.gearmanager_watch_background_ic_camera)
                    binding.userImagePickerAdapterIconTextView.text = context.getString(R.string.watchface_customization_text_camera)
                }

                VIEW_TYPE_ICON_GALLERY -> {
                    binding.userImagePickerAdapterIconImageView.setImageResource(R.drawable.gearmanager_watch_background_ic_gallery)
                    binding.userImagePickerAdapterIconTextView.text = context.getString(R.string.watchface_customization_text_gallery)
                }

                VIEW_TYPE_ICON_PROFILE -> {
                    binding.userImagePickerAdapterIconImageView.setImageResource(R.drawable.gw_watch_ic_pictures)
                    binding.userImagePickerAdapterIconTextView.text = context.getString(R.string.watchface_customization_text_pictures)
                }
            }
            binding.root.setOnClickListener {
                if (curViewEnableStatus == false) {
                    BFLOG.w(TAG, "clicked when view is disabled")
                    return@setOnClickListener
                }

                BFLOG.w(TAG, "onCLick icon view: ${this.itemViewType}")
                // itemViewType is the value returned by getItemViewType, so the listener receives
                // the camera, gallery or profile constant.
                onItemSelectedListener.onUserImagePickerIconSelected(this.itemViewType)
            }
        }
    }

    /**
     * Row taps change the selection; the delete button reports a delete but leaves dataList
     * unchanged.
     */
    inner class UserImagePickerImageViewHolder(val binding: LayoutUserImagePickerAdapterImageContainerBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                // A tap on the already selected row returns here before the enabled check and
                // before the NO_POSITION check.
                if(currentSelectedItemIndex == this.bindingAdapterPosition){
                    BFLOG.i(TAG , "clicked on current selected item")
                    return@setOnClickListener
                }
                if (curViewEnableStatus == false) {
                    BFLOG.i(TAG, "item clicked when view is disabled")
                    return@setOnClickListener
                }
                if (this.bindingAdapterPosition == RecyclerView.NO_POSITION) {
                    BFLOG.e(TAG, "binding adapter position - ${this.bindingAdapterPosition}")
                    return@setOnClickListener
                }
                BFLOG.i(TAG , "onBindViewHolder setOnClickListener post ${this.position} ${this.bindingAdapterPosition} ${this.absoluteAdapterPosition}")
                // The field is updated before the listener call, so the listener sees the new
                // index.
                currentSelectedItemIndex = this.bindingAdapterPosition
                onItemSelectedListener.onUserImagePickerItemSelected(this.bindingAdapterPosition)
            }
            binding.userImagePickerAdapterItemDeleteButton.setOnClickListener {
                if (curViewEnableStatus == false) {
                    BFLOG.i(TAG, "item clicked when view is disabled")
                    return@setOnClickListener
                }
                BFLOG.i(
                    TAG,
                    "clicked on delete button at position: galleryIndex: ${this.position}, ${this.bindingAdapterPosition} ${this.absoluteAdapterPosition} current index = ${currentSelectedItemIndex}"
                )
                if (this.bindingAdapterPosition == -1) {
                    BFLOG.e(TAG, "binding adapter position - ${this.bindingAdapterPosition}")
                    return@setOnClickListener
                }
                // Marks this row so that a later EVENT_DELETION rebind with progress on would show
                // the progress view here.
                progressIndex = this.bindingAdapterPosition
                onItemSelectedListener.onUserImagePickerItemDeleted(this.bindingAdapterPosition, currentSelectedItemIndex)
            }
        }
    }

    inner class UserImagePickerDividerViewHolder(val binding: LayoutUserImagePickerAdapterDividerContainerBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.dividerText.text = context.getString(R.string.customize_artsy_wfs_divider_text)
        }
    }

    /**
     * content holds the file path for image items and null for the divider and icons.
     */
    data class UserImagePickerItem(var viewType: Int, var content: Any?)

    /**
     * Each event code sets a different mix of the progress row, progress flag, enabled flag and
     * selection, then asks the RecyclerView to rebind.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setSelectableState(state: Boolean, event: Int) {
        BFLOG.i(TAG, "setSelectableState() - state: $state, $event")
        when (event) {
            EVENT_ITEM_CHANGE -> {
                BFLOG.i(TAG, "setSelectableState() - event: $event EVENT_ITEM_CHANGE")
                // Progress follows the current selection and only that row is rebound; the enabled
                // flag is left unchanged.
                progressIndex = currentSelectedItemIndex
                curProgressBarStatus = state
                notifyItemChanged(currentSelectedItemIndex)
            }

            EVENT_FROM_GALLERY -> {
                BFLOG.i(TAG, "setSelectableState() - event: $event EVENT_FROM_GALLERY")
                progressIndex = 0
                curProgressBarStatus = state
                // Clicks are disabled while progress shows, and the selection moves to the first
                // image.
                curViewEnableStatus = !state
                currentSelectedItemIndex = 0
                notifyDataSetChanged()
            }

            EVENT_DELETION -> {
                BFLOG.i(TAG, "setSelectableState() - event: $event EVENT_DELETION")
                // progressIndex is left as the delete click set it.
                curProgressBarStatus = state
                curViewEnableStatus = !state
                notifyDataSetChanged()
            }

            // Both this event and EVENT_NORMAL_INIT only rebind every row.
            EVENT_SAVE -> {
                BFLOG.i(TAG, "setSelectableState() - event: $event EVENT_SAVE")
                notifyDataSetChanged()
            }

            EVENT_NORMAL_INIT -> {
                BFLOG.i(TAG, "setSelectableState() - event: $event EVENT_NORMAL_INIT")
                notifyDataSetChanged()
            }

            else -> {
                BFLOG.i(TAG, "setSelectableState() - state: $state, event: $event NO ACTION!")
            }
        }
    }

    /**
     * Calls no notify method, so an attached RecyclerView sees the new list only after a later
     * setSelectableState call or another notify. Two paths give [image, image, divider, camera,
     * gallery], while an empty list gives [camera, gallery].
     */
    fun setAdapterData(contentList: ArrayList<String>) {
        BFLOG.i(TAG, "setAdapterData ${contentList.size} $contentList")
        dataList.clear()
        setContentData(contentList)
        if (dataList.isNotEmpty()) {
            dataList.add(
                UserImagePickerItem(VIEW_TYPE_DIVIDER_VIEW, null)
            )
        }
        setIcons()
        BFLOG.i(TAG, "Datalist : ${dataList.toString()}")
    }

    /**
     * Calls no notify method, so the overlay changes on the next bind.
     */
    fun setViewTypes(iconType: Int?) {
        this.iconType = iconType
    }



    /**
     * The view type values are returned by getItemViewType and matched in onCreateViewHolder and
     * onBindViewHolder; the event codes are the values of setSelectableState's event argument.
     */
    companion object {
        private val TAG = "BandFaceUserImagePickerCommonAdapter"

        private const val VIEW_TYPE_ICON_CAMERA = 1
        private const val VIEW_TYPE_ICON_GALLERY = 2
        private const val VIEW_TYPE_ICON_PROFILE = 3
        private const val VIEW_TYPE_IMAGE = 6
        private const val VIEW_TYPE_DIVIDER_VIEW = 7
        private const val VIEW_TYPE_ADD_IMAGE = 9

        private const val EVENT_ITEM_CHANGE = 1
        private const val EVENT_DELETION = 2
        private const val EVENT_FROM_GALLERY = 3
        private const val EVENT_SAVE = 4
        private const val EVENT_NORMAL_INIT = 5
    }
}
