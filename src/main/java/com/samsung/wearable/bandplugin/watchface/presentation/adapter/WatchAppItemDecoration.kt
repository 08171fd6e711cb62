package com.samsung.wearable.bandplugin.watchface.presentation.adapter

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Horizontal list spacing: side margin outside the first and last items, margin between
 * neighbours. In a list mirrored by rotationY, RTL swaps left and right.
 */
class WatchAppItemDecoration(
  private val isRTL: Boolean,
  private val marginSide: Int,
  private val margin: Int
) : RecyclerView.ItemDecoration(){

  override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
    super.getItemOffsets(outRect, view, parent, state)

    val position = parent.getChildAdapterPosition(view)
    // Views being removed have no adapter position and get no offset.
    if (position == RecyclerView.NO_POSITION) return

    val mMargin = margin      // 아이템 사이 간격
    val marginSide = marginSide  // 양 끝 여백

    val totalCount = state.itemCount

    // [UI 플립 대응] RTL일 때는 시각적 Start가 LTR 기준으로는 End와 같습니다.
    if (isRTL) {
      // UI가 180도 뒤집혔을 때 데코레이션을 논리적 LTR처럼 변칙 적용 (좌/우 바꿔서 줌)
      if (position == 0) {
        outRect.right = marginSide // 이게 RTL의 시각적 '시작(왼쪽)'에 붙어서 양 끝 정렬
      }
      // A single item gets the side margin on both edges.
      if (position == totalCount - 1) {
        outRect.left = marginSide  // RTL의 '끝(오른쪽)' 여백
      } else {
        outRect.left = mMargin     // 중간 간격
      }
    } else {
      // 일반적인 LTR 환경
      if (position == 0) {
        outRect.left = marginSide // 왼쪽 (시작) 여백
      }
      if (position == totalCount - 1) {
        outRect.right = marginSide // 오른쪽 (끝) 여백
      } else {
        outRect.right = mMargin    // 중간 간격
      }
    }
  }
}
