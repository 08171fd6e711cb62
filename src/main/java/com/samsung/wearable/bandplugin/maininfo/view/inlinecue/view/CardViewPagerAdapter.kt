/*
 * Builds one pager page for each showable inline cue card, reading the list from the presenter
 * every time. For each page it inflates the card layout and fills the texts and icon from the
 * cue's card data. It then has the presenter attach button listeners, passing the
 * RecyclerCardViewAdapter that is notified when a card is closed. With a null presenter the pager
 * has no pages.
 */
package com.samsung.wearable.bandplugin.maininfo.view.inlinecue.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.activity.setting.items.InlineCueView
import com.samsung.wearable.bandplugin.maininfo.view.inlinecue.CardUIUtils
import com.samsung.wearable.bandplugin.maininfo.view.inlinecue.presenter.InlineCueAreaPresenter

class CardViewPagerAdapter(private val mPresenter: InlineCueAreaPresenter?, private val cardFrameAdapter: RecyclerCardViewAdapter) : PagerAdapter() {
    private val TAG = CardViewPagerAdapter::class.java.simpleName
    /**
     * These fields hold only the most recently inflated page and are assigned in instantiateItem
     * before use.
     */
    private lateinit var context: Context
    private lateinit var view : View
    private lateinit var cardView : InlineCueView

    override fun getCount(): Int {
        return mPresenter?.getCanShowCardList()?.size ?: 0
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // A page is matched by its root view, which instantiateItem returns as the page object.
        return view == obj
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        view = LayoutInflater.from(container.context)
            .inflate(R.layout.inlinecue_card, container, false)
        cardView = view.findViewById(R.id.inlinecue)
        context = cardView.context
        // Every new page overwrites the presenter's card view and pager adapter, so the presenter
        // always holds the page inflated last.
        mPresenter?.initCardView(cardView, this)
        val canShowCardList = mPresenter?.getCanShowCardList()

        val cardInterface = canShowCardList?.get(position)
        val data = cardInterface?.getCardData()
        // When there is no card data, the page is still added and made visible, but it stays
        // unfilled and has no button listeners.
        data?.let {
            val actionButtonText = data.actionButtonText
            val closeButtonText = data.closeButtonText
            val contentText = data.contentText
            val drawableId = data.icon
            CardUIUtils.setCardViewResources(context, cardView, closeButtonText, drawableId, actionButtonText, contentText)
            mPresenter?.setButtonClickListener(cardView, cardInterface, position, cardFrameAdapter)
        }
        cardView.visibility = View.VISIBLE
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as InlineCueView?)
    }
}
