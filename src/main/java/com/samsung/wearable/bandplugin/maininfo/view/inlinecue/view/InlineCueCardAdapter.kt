/*
 * Shows at most one inline cue card inside a RecyclerView and animates it in and out. The
 * single-element list mCardView decides whether the adapter reports an item. expand() inserts or
 * rebinds that item, and collapse() shrinks the view and then removes it. An InlineCueCardManager
 * is created lazily by show() once the device is connected and a card view has been inflated.
 * After that, refreshes ask the manager for a REFRESH_TYPE, and checkThePriorityAndRefresh turns
 * it into expand, collapse or both.
 */
package com.samsung.wearable.bandplugin.maininfo.view.inlinecue.view

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.activity.inlinecue.ICLog
import com.samsung.wearable.bandplugin.activity.inlinecue.setting.InlineCueCardManager
import com.samsung.wearable.bandplugin.activity.inlinecue.setting.InlineCueConstant.REFRESH_TYPE
import com.samsung.wearable.bandplugin.activity.setting.items.InlineCueView
import com.samsung.wearable.bandplugin.databinding.InlinecueCardBinding
import com.samsung.wearable.bandplugin.maininfo.view.inlinecue.presenter.InlineCueAreaPresenter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * marginUpdater is called with true and "insert" or "clear" when expanding, and with false and
 * "collapse" only after the collapse animation removes the item.
 */
class InlineCueCardAdapter(
    private val mActivity: AppCompatActivity,
    recyclerView: RecyclerView?,
    private var isConnected: Boolean,
    private val marginUpdater: (isVisible: Boolean, event: String) -> Unit,
    private val mPresenter: InlineCueAreaPresenter?
) : RecyclerView.Adapter<InlineCueCardAdapter.CardViewHolder>() {

    /**
     * Overwritten by every onCreateViewHolder call, so it refers to the most recently inflated
     * card.
     */
    private lateinit var binding: InlinecueCardBinding
    /**
     * Stays null until show() runs while connected with a non-null inlineCueView; after that,
     * show() refreshes through cardRefresh instead of creating another manager.
     */
    private var inlineCueCardManager: InlineCueCardManager? = null
    private var inlineCueView: InlineCueView? = null

    private val TAG = "InlineCueCardAdapter"
    /**
     * Starts with one element so the first layout creates a holder and runs show(). expand() adds
     * only when the list is empty and collapse() removes index 0 only when it is non-empty, so the
     * size stays 0 or 1.
     */
    private var mCardView = arrayListOf(0)
    // 리스트의 position을 받고 있지만 사실상 0이단 것은 바뀌지 않으며
    // size만으로 판정이 된다고 생각했을 때, 다른 리스트로 대체될 수 있을 것 같다.
    private var mRecyclerView: RecyclerView? = recyclerView

    /**
     * Given to InlineCueView so the view itself can drive expand or collapse; finishing all cards
     * always collapses.
     */
    private val inlineCueVisibilityListener = object : InlineCueVisibilityListener {
        override fun onVisibilityChanged(visible: Boolean) {
            ICLog.v(TAG, "onVisibilityChanged - [VISIBLE : $visible]")
            setVisibility(visible)
        }

        override fun onAllCardsDisplayingCompleted() {
            ICLog.v(TAG, "onAllCardsDisplayingCompleted - [CLOSE CARD] / [DELETE MARGIN]")
            setVisibility(false)
        }
    }

    /**
     * Binds nothing per position, because the card content is driven by InlineCueView and the
     * manager.
     */
    inner class CardViewHolder(private val binding: InlinecueCardBinding) : RecyclerView.ViewHolder(binding.root)

    interface InlineCueVisibilityListener {
        fun onVisibilityChanged(visible: Boolean)

        fun onAllCardsDisplayingCompleted()
    }

    /**
     * show() must run after inlineCueView is assigned, because it only creates the manager when
     * that view is non-null.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.inlinecue_card,
            parent,
            false
        )
        inlineCueView = binding.inlinecue
        inlineCueView?.let {
            it.inlineCueVisibilityListener = this.inlineCueVisibilityListener
            this.mPresenter?.attachCardView(it, mActivity, this)
        }

        show(isConnected)
        return CardViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return mCardView.size
    }

    /**
     * The manager decides the action from the current priority and connection state; with no
     * manager, availableAction is null and the else branch does nothing.
     */
    private fun checkThePriorityAndRefresh(curCardPriority: Int, isConnected: Boolean) {
        val availableAction =
            inlineCueCardManager?.isCanShowCardExistInPrev(curCardPriority, isConnected)
        ICLog.i(TAG, "checkThePriorityAndRefresh", "Action - $availableAction")
        when (availableAction) {
            // [ expand case ]
            REFRESH_TYPE.ONLY_EXPAND -> {
                // Skips a card that is already inserted and shown, so it is not reset and
                // re-expanded.
                if (!isCardShown()) {
                    ICLog.i(TAG, "checkThePriorityAndRefresh - ONLY_EXPAND")
                    resetAndShowCard()
                }
            }

            // [ collapse case ]
            REFRESH_TYPE.ONLY_COLLAPSE -> {
                if (isCardShown()) {
                    ICLog.i(TAG, "checkThePriorityAndRefresh - ONLY_COLLAPSE")
                    setVisibility(false)
                }
            }

            // [ collapse & expand case ]
            // - a shown card is collapsed first and shown again after the collapse delay.
            REFRESH_TYPE.COLLAPSE_AND_EXPAND -> {
                ICLog.i(TAG, "checkThePriorityAndRefresh - COLLAPSE_AND_EXPAND")
                if (isCardShown()) {
                    setVisibility(false)
                    // Re-shows after 1500 ms on the main looper, but only if nothing showed the
                    // card meanwhile. A 150 dp card collapses in about 300 ms at 2 ms per dp, so
                    // its removal has finished by then.
                    Handler(Looper.getMainLooper()).postDelayed({
                        if (!isCardShown()) {
                            resetAndShowCard()
                        }
                    }, 1500)
                } else {
                    resetAndShowCard()
                }
            }

            // Expands without resetting the manager or calling its show().
            REFRESH_TYPE.REFRESH_AFTER_RECONNECT -> {
                setVisibility(true)
            }
            else -> {}
        }
    }

    /**
     * With no manager, falls back to show(), which builds one only when connected. With a manager
     * but no current cue, resets and shows; otherwise compares priorities. getPriority()!! throws
     * NullPointerException if the cue has no priority.
     */
    fun resetCardByConnectionStatus(isConnected: Boolean) {
        if (this.inlineCueCardManager == null) {
            ICLog.e(TAG, "resetCardByConnectionStatus - card manager is null")
            show(isConnected)
            ICLog.i(TAG, "resetCardByConnectionStatus", "Card State : ${mCardView.size}")
            return
        }
        val curCard = inlineCueCardManager?.currentInlineCue
        ICLog.d(TAG, "resetCardByConnectionStatus - curCard ${curCard?.getCueName()}")
        if (curCard == null) {
            ICLog.e(TAG, "resetCardByConnectionStatus - curCard is null")
            resetAndShowCard()
        } else {
            checkThePriorityAndRefresh(curCard.getPriority()!!, isConnected)
        }

        ICLog.i(TAG, "resetCardByConnectionStatus", "Card State : ${mCardView.size}")
    }

    /**
     * Resets the height to WRAP_CONTENT because collapse() leaves fixed heights behind. The list
     * change is launched on Dispatchers.Main rather than run inline: it inserts the single item
     * when the list is empty, or clears the recycled pool and rebinds everything when an item
     * already exists.
     */
    private fun expand(v: View) {
        v.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        v.visibility = View.VISIBLE

        ICLog.v(TAG, "EXPAND Start Coroutine")
        CoroutineScope(Dispatchers.Main).launch {
            if (mCardView.size == 0) {
                mCardView.add(0)
                ICLog.v(TAG, "EXPAND START - INSERT")
                marginUpdater(true, "insert")
                notifyItemInserted(0)
            } else {
                ICLog.v(TAG, "EXPAND START - CLEAR")
                mRecyclerView?.recycledViewPool?.clear()
                marginUpdater(true, "clear")
                notifyDataSetChanged()
            }
        }
    }

    private fun collapse(v: View) {
        // Proceeds if the view is visible or an item still exists, so a hidden view whose item is
        // still present is removed as well.
        if (v.visibility == View.VISIBLE || mCardView.size > 0) {
            val initialHeight = v.measuredHeight
            ICLog.v(TAG, "COLLAPSE START")
            val a: Animation = object : Animation() {
                public override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                    // On the last frame the view is hidden and the item removed. Earlier frames
                    // shrink the height linearly: with a 300 px start and interpolatedTime 0.25,
                    // the height becomes 300 - 75 = 225.
                    if (interpolatedTime == 1f) {
                        v.visibility = View.GONE
                        if (mCardView.size > 0) {
                            mCardView.removeAt(0)
                            marginUpdater(false, "collapse")
                            notifyItemRemoved(0)
                        }
                    } else {
                        v.layoutParams.height =
                            initialHeight - (initialHeight * interpolatedTime).toInt()
                        v.requestLayout()
                    }
                }

                override fun willChangeBounds(): Boolean {
                    return true
                }
            }

            // 2ms per dp of height
            try {
                // For example, 300 px at density 2.0 is 150 dp, giving a 300 ms animation. If the
                // lookup throws, the duration falls back to 200 ms, and finally starts the
                // animation in both cases.
                a.duration =
                    (initialHeight / v.context.resources.displayMetrics.density * 2).toLong()
            } catch (e: Exception) {
                a.duration = 200L
            } finally {
                v.requestFocus()
                v.startAnimation(a)
            }
        } else {
            ICLog.e(TAG, "collapse", "There is no card to collapse.")
        }
    }

    /**
     * reset() runs before setVisibility(true) and the manager's show(); without a manager this
     * only logs.
     */
    private fun resetAndShowCard() {
        if (this.inlineCueCardManager == null) {
            ICLog.e(TAG, "resetAndShowCard - null")
        } else {
            this.inlineCueCardManager?.reset()
            setVisibility(true)
            this.inlineCueCardManager?.show()
        }
    }

    fun getInlineCueView(): InlineCueView? {
        return this.inlineCueView
    }

    fun cardRefresh(delay: Long = 2000L, isNeedToCollapse: Boolean = true) {
        // Uses the isConnected last stored by show() or the constructor, not a fresh status.
        this.inlineCueCardManager?.run {
            ICLog.i(TAG, "cardRefresh - [DELAY : $delay] | [NEED COLLAPSE? : $isNeedToCollapse]")
            val currentInlineCuePriority = currentInlineCue
            // Refreshes only when the manager has a current cue with a priority.
            val priority = currentInlineCuePriority?.getPriority()
            if (priority != null) {
                checkThePriorityAndRefresh(priority, isConnected)
            } else {
                ICLog.i(TAG, "cardRefresh() - no current cue")
            }
        } ?: ICLog.i(TAG, "cardRefresh() - Card Manager is null")
    }

    /**
     * Runs the priority check with connection forced to true, and only when the current cue
     * reports non-null canShow and isShown.
     */
    fun checkInlineCueNeedToRefresh() {
        ICLog.v(TAG, "checkInlineCueNeedToRefresh()")
        val currentInlineCue = inlineCueCardManager?.currentInlineCue
        currentInlineCue?.let {
            val name = it.getCueName()
            val canShowCurrentInlineCue = it.canShow()
            val isShowingCueNow = it.isShown()

            if (canShowCurrentInlineCue != null && isShowingCueNow != null) {
                checkThePriorityAndRefresh(it.getPriority()!!, true)
                ICLog.i(
                    TAG, "current InlineCue : $name " +
                            "/ current inline cue canShow : $canShowCurrentInlineCue " +
                            "/ is Cue Showing : $isShowingCueNow"
                )
                it.isShown()
            }
        }
    }

    /**
     * Requires both an inserted item and a current cue that reports shown; a null manager or cue
     * yields false.
     */
    fun isCardShown(): Boolean {
        val itemState = mCardView.size == 1
        val cardState = inlineCueCardManager?.currentInlineCue?.isShown() == true
        ICLog.i(TAG, "isCardShown : [Inserted : $itemState] [CardViewShown : $cardState]")
        return itemState && cardState
    }

    /**
     * The RecyclerView is switched first, so when hiding it becomes GONE before the card's
     * collapse animation runs; a null card view only logs.
     */
    fun setVisibility(visibility: Boolean) {
        ICLog.i(TAG, "setVisibility", "result : $visibility")
        mRecyclerView?.run {
            when {
                visibility -> {
                    this.visibility = View.VISIBLE
                }
                !visibility -> {
                    this.visibility = View.GONE
                }
            }
        }

        inlineCueView?.run {
            when {
                visibility -> expand(this)
                !visibility -> collapse(this)
            }
        } ?: ICLog.e(TAG, "setVisibility", "View NULL")
    }

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
    }

    /**
     * 언제 making Card를 보여줘야 하지?
     * 1. [InlineCue Card 생성] - 연결된 상태 & 카드가 없을 때
     */
    fun show(isConnected: Boolean) {
        // Stores the connection state for later cardRefresh calls. An existing manager is
        // refreshed. Without one, a manager is created and shown only when connected and the view
        // exists; when disconnected, nothing happens.
        ICLog.v(TAG, "show - [CONNECTION : $isConnected] | [CUE NAME : ${inlineCueCardManager?.currentInlineCuePriority?.getCueName()}]")
        this.isConnected = isConnected
        if (this.inlineCueCardManager != null) {
            cardRefresh()
        } else if (isConnected) {
            if (mActivity != null && inlineCueView != null) {
                this.inlineCueCardManager = InlineCueCardManager(mActivity, inlineCueView as InlineCueView)
                this.inlineCueCardManager?.setConnectionStatus(true)
                this.inlineCueCardManager?.show()
                ICLog.i(
                    TAG,
                    "show - [NEW CARD : ${inlineCueCardManager?.currentInlineCue?.getCueName()}]"
                )
            } else {
                ICLog.e(TAG, "show - [ACTIVITY : ${mActivity}] | [VIEW : ${inlineCueView}]")
            }
        }
    }
}
