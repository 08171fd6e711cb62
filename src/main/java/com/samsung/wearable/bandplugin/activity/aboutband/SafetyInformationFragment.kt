/*
 * Displays a bundled HTML safety page in a WebView, picking the asset by region, with a progress
 * dialog over the load. onViewCreated binds the WebView. onStart stores the context, configures
 * the settings and calls showPageOfText. That method's WebViewClient hides the dialog when the
 * page finishes or an error arrives. Back presses walk the WebView history before the screen may
 * close, and onDestroy removes any dialog still open.
 */
package com.samsung.wearable.bandplugin.activity.aboutband

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.activity.IBackPressListener
import com.samsung.wearable.uhm.framework.ui.base.BaseFragment

class SafetyInformationFragment : BaseFragment(), IBackPressListener {
	private val TAG = "[AboutBand]SafetyInformation"
	/**
	 * Bound in onViewCreated. Reading it earlier throws UninitializedPropertyAccessException.
	 */
	private lateinit var mWebView: WebView
	/**
	 * Non-null only between show and hide. The null checks keep dialogs from stacking or being
	 * dismissed twice.
	 */
	private var mCustomProgressDialog: CustomProgressDialog? = null
	private lateinit var mContext: Context
	private fun hideLoadingDialog() {
		if (null != mCustomProgressDialog) {
			mCustomProgressDialog!!.dismiss()
			mCustomProgressDialog = null
		}
	}

	private fun showLoadingDialog() {
		if (null == mCustomProgressDialog) {
			mCustomProgressDialog = CustomProgressDialog(mContext)
			mCustomProgressDialog!!.show()
		}
	}

	/**
	 * The checks run in order, so a phone passing the China check gets the Chinese page even if it
	 * would also pass the USA check. Any other phone gets the default page.
	 */
	private fun showPageOfText() {
		showLoadingDialog()
		if(AboutBandUtils.isChinaPhoneByGoogleLogic(mContext)) {
			Log.i(TAG, "Showing file:///android_asset/safetyinformation/start_here_chn.html")
			mWebView.loadUrl("file:///android_asset/safetyinformation/start_here_chn.html")
		} else if(AboutBandUtils.isUSA(mContext)) {
			Log.i(TAG, "Showing file:///android_asset/safetyinformation_usa/safetyinformation.html")
			mWebView.loadUrl("file:///android_asset/safetyinformation_usa/safetyinformation.html")
		} else {
			Log.i(TAG, "Showing file:///android_asset/safetyinformation/start_here.html")
			mWebView.loadUrl("file:///android_asset/safetyinformation/start_here.html")
		}
		mWebView.webViewClient = object : WebViewClient() {

			override fun onPageFinished(view: WebView, url: String) {
				hideLoadingDialog()
			}

			// An error also hides the dialog, so a failed load does not leave it up.
			override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
				hideLoadingDialog()
				super.onReceivedError(view, request, error)
			}
		}

	}

	/**
	 * With history, it goes back and returns false so the caller keeps this screen. With none, it
	 * returns true and lets the screen close.
	 */
	override fun onBackPressed(): Boolean { // return true to exit; false to reject
		return if (mWebView.canGoBack()) {
			mWebView.goBack()
			false
		} else true
	}

	override fun onCreateView(
			inflater: LayoutInflater, container: ViewGroup?,
			savedInstanceState: Bundle?
	): View? {
		return inflater.inflate(R.layout.fragment_safety_information, container, false)
	}

	/**
	 * Dismisses any dialog still open so it does not outlive the fragment.
	 */
	override fun onDestroy() {
		hideLoadingDialog()
		super.onDestroy()
	}

	/**
	 * Runs on every start, so the page reloads and the dialog reappears each time. mContext is set
	 * first because showPageOfText reads it.
	 */
	override fun onStart() {
		super.onStart()
		mContext = requireContext()
		initActionBar(getString(R.string.legal_safety_information))
		try {
			mWebView.settings.javaScriptEnabled = true
			mWebView.settings.textSize = WebSettings.TextSize.NORMAL
			mWebView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
			mWebView.settings.loadWithOverviewMode = true
			mWebView.settings.useWideViewPort = true
			showPageOfText()
		} catch (e: Exception) {
			Log.i(TAG, "Error onStart " + e.localizedMessage)
			e.printStackTrace()
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		mWebView = view.findViewById(R.id.safety_information_webview)
	}


}
