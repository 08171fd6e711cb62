/*
 * Builds a dialog that shows one watch face preview, an optional horizontal row of related app
 * icons and an optional grid of more watch faces. onCreate inflates the binding and calls
 * initDialogView, which sizes the preview from the display width and picks 3 or 5 grid columns. A
 * posted step then runs initUsableData once layout has a measured width, and it sets up the top
 * view, scroll height, app row, face grid and bottom button in that order. spanCount and
 * watchItemSize must be set before that posted step, because the grid adapter and
 * GridItemDecoration read them.
 */
package com.samsung.wearable.bandplugin.watchface.presentation.adapter

import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.databinding.DialogUninstallLayoutBinding
import com.samsung.wearable.hostmanager.bandface.log.BFLOG
import com.samsung.wearable.bandplugin.watchface.util.BandFaceUtils
import com.samsung.wearable.hostmanager.aidl.bandface.data.BandFace
import com.samsung.wearable.hostmanager.sharedlib.BandFaceSharedUtil
import com.samsung.wearable.hostmanager.sharedlib.SharedUIUtils

/**
 * Column count used when the display is narrower than 523 dp; MAX_WIDTH_ITEM_LARGE is used at 523
 * dp or wider.
 */
private const val MAX_WIDTH_ITEM_NORMAL = 3

private const val MAX_WIDTH_ITEM_LARGE = 5

class CustomListViewDialog(
  var activity: Activity,
  var className: String,
  var packageName: String,
  var isShare: Int,
  var previewImageFileName: String,
  var displayName: String,
  var watchFacesList: List<BandFace>?,
  var watchFacesMap: LinkedHashMap<String, BandFace>?,
  var itemSize: Int,
  private val isGalaxyStoreLink: Boolean,
  var iconImageBitmapList: ArrayList<Bitmap>,
  var watchAppNameList: ArrayList<String>
) : Dialog(activity), View.OnClickListener {
  private val TAG = "CustomListViewDialog"

  private var watchAppAdapter: RecyclerView.Adapter<*>? = null
  private var additionalWatchFacesAdapter: RecyclerView.Adapter<*>? = null
  /**
   * Pixel side of one watch face cell, computed in initDialogView and reused for the grid spacing
   * in initUsableData.
   */
  internal var watchItemSize: Int = 0
  /**
   * Column count for the face grid, set in initDialogView and read by both the GridLayoutManager
   * and GridItemDecoration on every offset pass.
   */
  var spanCount = 0
  lateinit var binding: DialogUninstallLayoutBinding

  fun initDialogView() {

    activity?.let { activity ->
      // top Main Layout init
      val margin = SharedUIUtils.measureWidthMargin(activity)
      val metrics = activity.resources.displayMetrics
      val width = metrics.widthPixels
      val density = metrics.density

      // 1. spanCount 계산
      val mScreenWidth = (width / density).toInt()
      // Width is converted to dp before the comparison: 1080 px at density 2.625 gives 411 dp, so
      // 3 columns.
      spanCount = if (mScreenWidth >= 523) {
        MAX_WIDTH_ITEM_LARGE
      } else {
        MAX_WIDTH_ITEM_NORMAL
      }

      // Usable width is what remains after both item side margins and both screen margins. The
      // cell size below makes each gap one third of a cell: with 3 columns the divisor is 11 (3
      // cells of 3 units plus 2 gaps of 1), so 990 px gives 270 px cells.
      val contentWidth = (width
        - activity.resources.getDimensionPixelOffset(R.dimen.wf_managewatchface_item_side_margin) * 2
        - margin * 2)

      // 시계 사이즈 계산
      watchItemSize = ((contentWidth * 3) / (spanCount * 3 + (spanCount - 1)))

      // Max Width 보정
      if (watchItemSize > activity.resources.getDimensionPixelSize(R.dimen.clocks_layout_grid_overlay_size)) {
        // Cells are never larger than the clocks_layout_grid_overlay_size dimension, however wide
        // the screen is.
        watchItemSize = activity.resources.getDimensionPixelSize(R.dimen.clocks_layout_grid_overlay_size)
      }

      val dialogClockBgBorder = context?.resources?.getDimensionPixelOffset(R.dimen.wf_manage_band_face_item_regular_border) ?: 0
      // The preview image is inset by the border on both sides, so it is 2 × border smaller than
      // its circular background.
      val totalPadding = dialogClockBgBorder * 2

      binding.dialogclockGridItemImageviewBgCircle.layoutParams.width = watchItemSize
      binding.dialogclockGridItemImageviewBgCircle.layoutParams.height = watchItemSize
      binding.dialogidleClockImageView.layoutParams.height = watchItemSize - totalPadding
      binding.dialogidleClockImageView.layoutParams.width = (watchItemSize - totalPadding)

      // Replaces the constructor's itemSize, so the grid adapter created later gets the computed
      // cell size.
      itemSize = watchItemSize

      binding.dialogidleClockImageView?.run {
        val bitmap = BandFaceUtils.getBitmap(
          this@CustomListViewDialog.activity,
          BandFaceSharedUtil.getWatchfaceFolderPath(this@CustomListViewDialog.context) + previewImageFileName
        )
        // A drawable is set only when it exists and has a positive minimum size; otherwise the
        // layout's own image stays.
        if (bitmap != null && bitmap.minimumHeight > 0 && bitmap.minimumWidth > 0) {
          setImageDrawable(bitmap)
        }
      }

    }

    // Posted so it runs after the layout pass, when dialogLayout has the measured width that
    // initUsableData needs for spacing.
    binding.dialogLayout.post {
      binding.clockPreviewContainer.visibility = View.VISIBLE
      binding.bottomButton.visibility = View.VISIBLE

      initUsableData()
    }
  }

  private fun initUsableData() {
    BFLOG.w(TAG, "initUsableData()")
    val width: Int = binding.dialogLayout?.width ?: 0
    val rtlMode = BandFaceUtils.isRTLMode(activity)

    val margin = activity.resources.getDimensionPixelSize(R.dimen.wf_managewatchface_item_side_padding)
    val itemSize = activity.resources.getDimensionPixelSize(R.dimen.clocks_layout_grid_overlay_size)
    // Splits the leftover row width into spanCount − 1 gaps: width 1000, margin 40, cells 270 and
    // 3 columns give (1000 − 80 − 810) / 2 = 55 px.
    val spacing = (width - (margin * 2) - (watchItemSize * spanCount)) / (spanCount - 1)
    val dialogClockBgBorder = activity.resources.getDimensionPixelOffset(R.dimen.wf_manage_band_face_item_regular_border)

    // Sections are set up from top to bottom, and the grid step uses the spacing and margin
    // computed above.
    initTopViewLayout()
    initDialogScrollView()
    initWatchAppRecyclerView(width, rtlMode)
    initDialogAdditionalRecyclerView(width, rtlMode, spacing, margin)
    initBottomButtonLayout()
  }

  private fun initTopViewLayout() {
    BFLOG.w(TAG, "initTopViewLayout()")

    binding?.dialogidleClockImageView?.run {
      val bitmap = BandFaceUtils.getBitmap(
        this@CustomListViewDialog.activity,
        BandFaceSharedUtil.getWatchfaceFolderPath(this@CustomListViewDialog.context) + previewImageFileName
      )
      if (bitmap != null && bitmap.minimumHeight > 0 && bitmap.minimumWidth > 0) {
        setImageDrawable(bitmap)
      }
    }

    // A share value of 1 replaces the name text with the share label; any other value leaves the
    // text as it is.
    if (isShare == 1) {
      binding.clockNameTextView.setText(R.string.dialog_text_SHARE)
    }

  }

  private fun initDialogScrollView() {
    BFLOG.w(TAG, "initDialogScrollView()")
    // 1. 화면 전체에서 사용 가능한 높이
    val metrics = activity.resources.displayMetrics
    val totalHeight = metrics.heightPixels

    val fixedHeightPx = activity.resources.getDimensionPixelOffset(R.dimen.dialog_view_fixed_used_height)

    BFLOG.w("CustomListViewDialog", "$totalHeight, $fixedHeightPx")

    val newParams = binding!!.nestedScrollView!!.layoutParams as ConstraintLayout.LayoutParams
    // Caps the scroll area at the display height minus the fixed-used-height dimension, so taller
    // content scrolls inside it.
    newParams.matchConstraintMaxHeight = totalHeight - fixedHeightPx

    binding!!.nestedScrollView!!.requestLayout()
  }

  private fun initWatchAppRecyclerView(
    width: Int,
    rtlMode: Boolean
  ) {
    BFLOG.w(TAG, "initWatchAppRecyclerView()")
    // The app row and its title show only when at least one icon bitmap exists; otherwise both are
    // hidden.
    if (iconImageBitmapList != null && !iconImageBitmapList.isEmpty()) {
      binding?.run {
        titleofApplication.visibility = View.VISIBLE
        relatedAppLayout.visibility = View.VISIBLE
      }
      val parentsPadding = activity.resources.getDimensionPixelSize(
        R.dimen.wf_manage_dialog_list_watch_app_margin
      )
      val bottomSpace = activity.resources.getDimensionPixelSize(
        R.dimen.wf_manage_dialog_list_watch_app_side_margin
      )
      binding.watchAppRecyclerView.run {
        layoutManager = LinearLayoutManager(
          this@CustomListViewDialog.context, LinearLayoutManager.HORIZONTAL, false
        )
        if (rtlMode) {
          // RTL is handled by mirroring the whole row, and WatchAppItemDecoration gets rtlMode so
          // it swaps its side offsets to match.
          rotationY = 180.0f
        }
      }
      // Removing the first decoration before adding one stops offsets from stacking if this setup
      // runs again.
      if (binding.watchAppRecyclerView.itemDecorationCount > 0) {
        binding.watchAppRecyclerView.removeItemDecorationAt(0)
      }

      binding.watchAppRecyclerView.addItemDecoration(
        WatchAppItemDecoration(rtlMode, bottomSpace, parentsPadding)
      )


    } else {
      binding?.run {
        titleofApplication.visibility = View.GONE
        relatedAppLayout.visibility = View.GONE
      }
    }
  }

  private fun initDialogAdditionalRecyclerView(width: Int, rtlMode: Boolean, spacing: Int, margin: Int){
    BFLOG.w(TAG, "initDialogAdditionalRecyclerView()")
    // The grid and its title appear only when there are at least two faces; a null list or a list
    // with zero or one face hides both.
    if (watchFacesList != null && !watchFacesList!!.isEmpty() && watchFacesList?.size!! > 1) {
      binding?.run {
        titleofWatchFace.visibility = View.VISIBLE
        gridViewContainer.visibility = View.VISIBLE
      }
      BFLOG.w(TAG, "initDialogAdditionalRecyclerView() width: $width")
      binding.dialogWatchGridview?.run {
        // 중첩 스크롤 비활성화
        setNestedScrollingEnabled(false)

        // The column count must match the spanCount that GridItemDecoration uses to find each
        // item's column.
        layoutManager = GridLayoutManager(activity, spanCount)

        // RTL 설정
        if (rtlMode) {
          rotationY = 180.0f
        }
      }

      // 1. 기존 데코레이션 제거
      if (binding.dialogWatchGridview?.itemDecorationCount!! > 0) {
        binding.dialogWatchGridview?.removeItemDecorationAt(0)
      }

      // 2. 간격(Spacing) 적용
      binding.dialogWatchGridview?.addItemDecoration(GridItemDecoration(this, rtlMode, spacing, margin))

      // 4. 어댑터 설정 및 갱신
      additionalWatchFacesAdapter = BandFaceShareRecyclerAdapter(watchFacesList!!, watchFacesMap, itemSize)
      binding.dialogWatchGridview?.adapter = additionalWatchFacesAdapter
      additionalWatchFacesAdapter?.notifyDataSetChanged()

    } else {
      binding?.run {
        titleofWatchFace.visibility = View.GONE
        gridViewContainer.visibility = View.GONE
      }
    }
  }

  private fun initBottomButtonLayout() {
    BFLOG.w(TAG, "initBottomButtonLayout()")

    binding.bottomButton.post {
      binding.bottomButton.requestLayout()
    }
  }

  override fun onClick(v: View) {
    // With only an else branch, every view routed here dismisses the dialog, whatever its id.
    when (v.getId()) {
      else -> {
        dismiss()
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // The binding must exist before initDialogView, which reads its views right away.
    binding = DataBindingUtil.inflate(
      LayoutInflater.from(context), R.layout.dialog_uninstall_layout, null, false)
    setContentView(binding.root)

    initDialogView()
  }

}
