/*
 * Decides when the inline cue card is hidden, shown, or hidden and shown again, and wires the
 * card's buttons to the cue's own actions. attachCardView has to run first, because it creates the
 * InlineCueCardManager and stores the adapter that every refresh path reads. Before that call, or
 * after detachView, the refresh methods change nothing. Refreshes come in through cardRefresh or
 * onResumeCard, which pass the current cue's priority and a connection flag to
 * checkThePriorityAndRefresh. The manager's answer there picks the action. The pager adapter and
 * the close action both reach the model's list of showable cards through getCanShowCardList.
 */
package com.samsung.wearable.bandplugin.maininfo.view.inlinecue.presenter

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.samsung.wearable.bandplugin.activity.inlinecue.ICLog
import com.samsung.wearable.bandplugin.activity.inlinecue.InlineCueInterface
import com.samsung.wearable.bandplugin.activity.inlinecue.setting.InlineCueCardManager
import com.samsung.wearable.bandplugin.activity.inlinecue.setting.InlineCueConstant
import com.samsung.wearable.bandplugin.activity.setting.items.InlineCueView
import com.samsung.wearable.bandplugin.maininfo.MainInfoAreaContract
import com.samsung.wearable.bandplugin.maininfo.view.inlinecue.InlineCueAreaModel
import com.samsung.wearable.bandplugin.maininfo.view.inlinecue.InlineCueAreaUtil
import com.samsung.wearable.bandplugin.maininfo.view.inlinecue.view.CardViewPagerAdapter
import com.samsung.wearable.bandplugin.maininfo.view.inlinecue.view.InlineCueCardAdapter
import com.samsung.wearable.bandplugin.maininfo.view.inlinecue.view.RecyclerCardViewAdapter

class InlineCueAreaPresenter : MainInfoAreaContract.IPresenter{
    private val TAG = InlineCueAreaPresenter::class.java.simpleName
    private val model = InlineCueAreaModel()
    private var cardViewAdapter : CardViewPagerAdapter? = null
    private var mCardView: InlineCueView? = null
    private var mActivity: AppCompatActivity? = null
    private var mAdapter : InlineCueCardAdapter? = null

    override var onClickListener: View.OnClickListener = View.OnClickListener { v ->
        val id: Int = v.getId()
    }

    /**
     * Created in attachCardView and dropped in detachView. While it is null, the refresh methods
     * do nothing.
     */
    private var cardManager : InlineCueCardManager? = null


    override fun attachView(view: MainInfoAreaContract.IView, context: Context) {
        // do nothing
    }


    /**
     * Always re-checks with isConnected true. Does nothing without a current cue with a non-null
     * priority.
     */
    fun cardRefresh(delay: Long = 2000, isNeedToCollapse: Boolean = true){
        cardManager?.let {
            ICLog.i(TAG, "cardRefresh - [DELAY : $delay] | [NEED COLLAPSE? : $isNeedToCollapse]")
            it.currentInlineCue?.getPriority()?.let { priority ->
                checkThePriorityAndRefresh(priority, true)
            }
        }
    }

    private fun isCardShown() : Boolean{
        // A single item counts as the card being visible. A null adapter compares null with 1,
        // which gives false.
        val isCardShown = (mAdapter?.itemCount == 1)
        ICLog.i(TAG, "isCardShown", "${mAdapter?.itemCount}")
        return isCardShown
    }

    fun checkThePriorityAndRefresh(curCardPriority: Int, isConnected: Boolean){
        // ret is null when no manager is attached, and a null ret falls into the else branch.
        val ret = cardManager?.isCanShowCardExistInPrev(curCardPriority, isConnected)
        val isCurCardShown = cardManager?.currentInlineCue?.isShown()
        ICLog.i(TAG, "checkThePriorityAndRefresh", "isCurCardShown : $isCurCardShown")
        when(ret){
            InlineCueConstant.REFRESH_TYPE.COLLAPSE_AND_EXPAND -> {
                ICLog.i(TAG, "checkThePriorityAndRefresh - COLLAPSE_AND_EXPAND")
                // A visible card is hidden first and shown again only after 1500 ms, leaving time
                // for the collapse. The second isCardShown check skips the re-show if the card
                // became visible again in the meantime.
                if(isCardShown()) {
                    mAdapter?.setVisibility(false)
                    Handler(Looper.getMainLooper()).postDelayed({
                        if(!isCardShown()){
                            resetAndShowCard()
                        }
                    }, 1500)
                }
                else{
                    resetAndShowCard()
                }
            }
            InlineCueConstant.REFRESH_TYPE.ONLY_COLLAPSE -> {
                ICLog.i(TAG, "checkThePriorityAndRefresh - ONLY_COLLAPSE")
                mAdapter?.setVisibility(false)
            }
            InlineCueConstant.REFRESH_TYPE.ONLY_EXPAND -> {
                // The card expands only while it is hidden, so repeated calls don't reset a card
                // that is already shown.
                if(!isCardShown()) {
                    ICLog.i(TAG, "checkThePriorityAndRefresh - ONLY_EXPAND")
                    resetAndShowCard()
                }
            }
            else -> {
                // no need to refresh
            }
        }
        ICLog.i(TAG, "checkThePriorityAndRefresh", "result - $ret")
    }

    override fun detachView() {
        // Clearing mCardView lets attachCardView attach again. Clearing the manager and adapter
        // turns later refresh calls into no-ops. mActivity is kept.
        ICLog.i(TAG, "detachView()")
        mCardView = null
        mAdapter = null
        cardManager?.clear()
        cardManager = null
        model.clear()
    }

    override fun getModelResId(itemId: Int): Int {
        return 0
    }

    override fun requestData() {
    }

    /**
     * The manager is reset before the adapter is made visible and the cue is shown. Without a
     * manager, visibility is left as it is too.
     */
    fun resetAndShowCard(){
        cardManager?.let {
            it.reset()
            mAdapter?.setVisibility(true)
            it.show()
        }
    }

    fun attachCardView(cardView: InlineCueView, activity: AppCompatActivity, adapter: InlineCueCardAdapter){
        // Only the first attachment is kept. Later calls are ignored while a card view is set, so
        // a new activity or adapter takes effect only after detachView. initCardView also sets
        // mCardView, and that blocks this method as well.
        if(mCardView == null) {
            ICLog.v(TAG, "attachCardView")
            mCardView = cardView
            mActivity = activity
            cardManager = InlineCueCardManager(activity, cardView)
            mAdapter = adapter
        }
    }

    fun initCardView(cardView: InlineCueView, adapter: CardViewPagerAdapter) {
        mCardView = cardView
        cardViewAdapter = adapter
    }

    private fun startCloseCardAction(cardView: InlineCueView, position: Int, adapter: RecyclerCardViewAdapter) {
        val canShowCardList = getCanShowCardList()
        // The card fades out over 300 ms, and only then is the entry at position removed from the
        // list and the adapter notified. The position is the one captured when the listener was
        // set, so it must still point at this card when the fade ends.
        cardView.animate().alpha(0.0f).setDuration(300).withEndAction {
            canShowCardList.removeAt(position)
            adapter.notifyDataSetChanged()
        }.start()
    }
    /**
     * With a null cardInterface, no listener is installed and a warning is logged. Both the action
     * and close buttons run the cue's matching action and then start the close animation. Plain
     * clicks on the card do nothing.
     */
    fun setButtonClickListener(cardView: InlineCueView, cardInterface: InlineCueInterface?, position: Int, adapter: RecyclerCardViewAdapter){
        cardInterface?.let {
            cardView.setListener(object : InlineCueView.IHandler {
                override fun onClick() {
                    // ignore
                }

                override fun onButtonClick() {
                    ICLog.i(TAG, "onButtonClick", "[CARD:${it.getCueName()}]")
                    it.doActionButtonAction(cardView.context)
                    startCloseCardAction(cardView, position, adapter)
                }

                override fun onClose() {
                    ICLog.i(TAG, "onClose", "[CARD:${it.getCueName()}]")
                    it.doCloseButtonAction(cardView.context)
                    startCloseCardAction(cardView, position, adapter)
                }
            })
        }?: ICLog.w(TAG, "setButtonClickListener", "NULL")
    }

    fun updateCanShowCardList(isConnected: Boolean){
        model.updateCanShowCardList(isConnected)
    }

    /**
     * The pager's page count, its page binding and the close action all read the showable cards
     * through this method.
     */
    fun getCanShowCardList() : MutableList<InlineCueInterface>{
        return model.canShowCardList
    }

    /**
     * An empty address returns early. Otherwise the current cue is checked again with the live
     * connection state. Unlike cardRefresh, which skips a null priority, this path requires the
     * cue to have a priority.
     */
    fun onResumeCard(btAddress: String){
        if(btAddress.isEmpty()){
            ICLog.e(TAG, "onResumeCard - bt empty")
            return
        }
        cardManager?.currentInlineCue?.let {
            val connectionState = InlineCueAreaUtil.getConnectionState(btAddress)
            checkThePriorityAndRefresh(it.getPriority()!!, connectionState)
        } ?: ICLog.e(TAG, "onResumeCard", "NULL")
    }
}
