/*
 * Declares the view, presenter and model roles of the main info area and the callbacks between
 * them. An IPresenter is attached to an IView and a Context and asked for data. IModel hands items
 * back through a callback as a map keyed by item id, and IView can take that map whole or one item
 * at a time. IView reports swipe and watch face changes through the IViewContentsUpdateListener it
 * receives in onCreate.
 */
package com.samsung.wearable.bandplugin.maininfo

import android.content.Context
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.samsung.wearable.bandplugin.activity.connection.PluginConnectionListener
import com.samsung.wearable.bandplugin.maininfo.util.MainInfoAreaItem

import java.util.HashMap

interface MainInfoAreaContract {

    /**
     * Each section carries a fixed integer id, 0 to 4 in declaration order.
     */
    enum class MainViewClass(val id: Int) {
        HEADER(0),
        INLINE_CUE(1),
        CUSTOMIZATION(2),
        SETTING(3),
        DEVICE_BAR(4)
    }

    /**
     * Selects which watch face element updateWatchFace changes; the Boolean passed with it applies
     * to that element.
     */
    enum class WatchFaceStatus {
        UPDATE_WATCH_IMAGE,
        UPDATE_WATCH_DOT
    }

    interface IMainInfoControllerCallback {
        fun onBindService()
        fun updateBTAddress(btAddress: String?)
    }

    interface IView {
        fun onCreate(
            activity: AppCompatActivity,
            listener: IViewContentsUpdateListener
        )
        fun onStart()
        fun onResume()
        fun onPause()
        fun onDestroy()

        fun onUpdateViewList(data: HashMap<Int, MainInfoAreaItem>)
        fun onUpdateView(viewId: Int, item: MainInfoAreaItem)
        fun onBindService()

        fun onDeviceConnectionStatusChanged(isConnected: Boolean)
        fun onConnectionProgressChanged(progressType: PluginConnectionListener.ConnectionProgressType)
        fun onWatchFOTAStatusChanged(badgeCount: Int)
    }

    interface IViewContentsUpdateListener {
        fun stopSwipeAnimation()
        fun startSwipeAnimation()
        fun updateWatchFace(category: WatchFaceStatus, value: Boolean)
    }

    interface IModel {
        fun clear()
        /**
         * The area's items arrive through the callback, keyed by item id, not as a return value.
         */
        fun loadModel(callBack: (HashMap<Int, MainInfoAreaItem>) -> Unit)
    }

    interface IPresenter {
        var onClickListener: View.OnClickListener
        fun attachView(view: IView, context: Context)
        fun detachView()
        fun requestData()

        fun getModelResId(itemId: Int): Int
    }
}
