/*
 * Shows the inline cue cards as a single list row that hosts a ViewPager and a page indicator.
 * getItemCount reports one row when the presenter has a non-empty card list, and zero otherwise.
 * onCreateViewHolder inflates the row and keeps its binding and context in fields.
 * onBindViewHolder then reads those fields to install a CardViewPagerAdapter and build the
 * indicator, so a view must be created before any bind.
 */
package com.samsung.wearable.bandplugin.maininfo.view.inlinecue.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.activity.inlinecue.ICLog
import com.samsung.wearable.bandplugin.databinding.CardViewpagerBinding
import com.samsung.wearable.bandplugin.pm.peppermint.fragment.CustomIndicator
import com.samsung.wearable.bandplugin.maininfo.view.inlinecue.presenter.InlineCueAreaPresenter

class RecyclerCardViewAdapter(private val mPresenter: InlineCueAreaPresenter?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val TAG = RecyclerCardViewAdapter::class.java.simpleName
    /**
     * Reassigned on every onCreateViewHolder call, so binding and indicator setup always act on
     * the most recently inflated row.
     */
    private lateinit var binding: CardViewpagerBinding
    private lateinit var context: Context

    inner class ViewHolder(binding: CardViewpagerBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Holds the indicator built by the latest bind; each bind replaces it.
     */
    private var indicatorFrame: CustomIndicator? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.card_viewpager, parent, false
        )
        return ViewHolder(binding)
    }

    private fun initIndicator() {
        val indicator = CustomIndicator(
            context, binding.indicatorFrame,
            binding.viewPager, R.drawable.indicator_circle
        )
        // If the presenter or its card list is null, the indicator is constructed but never shown,
        // and the frame's visibility is left unchanged.
        if (null != mPresenter) {
            val canShowCardList = mPresenter.getCanShowCardList()
            if (null != canShowCardList) {
                val count = canShowCardList.size
                indicator.setPageCount(count)
                indicator.initialPage = binding.viewPager.currentItem
                indicator.show()
                // The dots appear only when paging is possible: three cards give VISIBLE, one card
                // gives GONE.
                binding.indicatorFrame.visibility = if (count > 1) View.VISIBLE else View.GONE
            }
        }
        indicatorFrame = indicator
    }

    /**
     * Any non-empty list, whatever its size, yields exactly one row, because every card is paged
     * inside that row's ViewPager.
     */
    override fun getItemCount(): Int {
        return if (null != mPresenter &&
            null != mPresenter.getCanShowCardList() &&
            mPresenter.getCanShowCardList()!!.isNotEmpty()
            ) 1 else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        ICLog.i(
            TAG, "onBindViewHolder",
            "position : $position / currentItem : ${binding.viewPager.currentItem}"
        )
        // The pager adapter is set before initIndicator, so the indicator's initial page is taken
        // from the pager once it has its adapter.
        binding.viewPager.adapter = CardViewPagerAdapter(mPresenter, this)
        initIndicator()
    }
}
