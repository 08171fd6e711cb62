/*
 * Runs an age check in a WebView. It loads the verification page with a random state value and
 * catches the redirect to the custom scheme. It then checks the state, reads a birth date from the
 * JSON in the "code" parameter and passes it to VerifyAgeManager, whose callback sets the result
 * and finishes the activity. Page load errors, a closed page without success, a state mismatch or
 * unparsable data end the activity with a failure code.
 */
package com.samsung.wearable.bandplugin.oobe.ageVerification

import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.oobe.utils.SWSAAccountConstant
import com.samsung.wearable.hostmanager.oobe.SWLog
import java.net.URLDecoder
import java.security.SecureRandom
import kotlin.random.asKotlinRandom
import org.json.JSONObject

class SelfVerifyWebViewActivity : AppCompatActivity() {

	companion object {
		private val TAG = "OOB:${SelfVerifyWebViewActivity::class.simpleName}"

		/**
		 * These are result codes for setResult. VERIFY_AGE_RESULT_SUCCESS equals
		 * Activity.RESULT_OK (-1), -10 marks a main page load error and -100 marks a failed or
		 * refused check.
		 */
		const val VERIFY_AGE_REQUEST_FAIL = -10
		const val VERIFY_AGE_RESULT_SUCCESS = -1
		const val VERIFY_AGE_RESULT_FAIL = -100

		private const val VERIFY_AGE_REQUEST_URL = "https://account.samsung.com/accounts/dfltMobileHybrid/userVerifyServiceGate?"
	}

	private lateinit var mServerUrl: String
	/**
	 * Filled once per activity by initWebViewInfo and compared with the state echoed back in the
	 * redirect URL.
	 */
	private var mState = ""

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_self_verify_web_view)

		// In night mode only the stable layout flag is set. Otherwise the light status bar flag is
		// added so the status icons are drawn dark.
		if (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES) {
			window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
		} else {
			window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
		}

		// Must follow setContentView, because the WebView and progress bar are looked up from that
		// layout.
		initWebViewInfo()
	}

	private fun initWebViewInfo() {
		// Request parameters
		val random = SecureRandom().asKotlinRandom()
		// Each nonce is 0..89999999 plus 10000000, so it always has eight digits in
		// 10000000..99999999. Four nonces make a 32-digit state.
		var nonce = ((0..89999999).random(random) + 10000000).toString()
		mState += nonce

		nonce = ((0..89999999).random(random) + 10000000).toString()
		mState += nonce

		nonce = ((0..89999999).random(random) + 10000000).toString()
		mState += nonce

		nonce = ((0..89999999).random(random) + 10000000).toString()
		mState += nonce

		val authUrl = VERIFY_AGE_REQUEST_URL + "locale=" + "ko_KR" + "&" +
				"countryCode=" + "KR" + "&" +
				"clientId=" + SWSAAccountConstant.WM_CLIENT_ID + "&" +
				"state=" + mState + "&" + "redirect_uri=" + "sawebsdk://Fit3.samsungaccount.auth"

		mServerUrl = authUrl
		SWLog.i(TAG, "initWebViewInfo() mServerUrl : $mServerUrl")

		// Set WebView settings
		val webViewSettings = findViewById<WebView>(R.id.webv)?.settings
		if (webViewSettings != null) {
			webViewSettings.javaScriptEnabled = true
			webViewSettings.cacheMode = WebSettings.LOAD_NO_CACHE
			webViewSettings.setRenderPriority(WebSettings.RenderPriority.HIGH)
		}

		// Create WebViewClient
		findViewById<WebView>(R.id.webv)?.run {
			this.addJavascriptInterface(this, "android")
			this.setLayerType(View.LAYER_TYPE_SOFTWARE, null)

			this.webChromeClient = object : WebChromeClient() {
				override fun onProgressChanged(view: WebView?, newProgress: Int) {
					if (newProgress == 100) {
						(this@SelfVerifyWebViewActivity.findViewById<ProgressBar>(R.id.page_loading_progress))?.visibility = View.GONE
					}
				}
			}

			this.webViewClient = object : WebViewClient() {
				override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
					SWLog.i(TAG, "shouldOverrideUrlLoading() starts... url : ${request.url}")

					val url: String = request.url.toString()
					// The redirect URI is matched ignoring case and handled here by returning
					// true, so the WebView never tries to load the custom scheme.
					if (url.startsWith("sawebsdk://Fit3.samsungaccount.auth", true)) {
						parseBirthDateFromURL(url)
						return true
					}

					return super.shouldOverrideUrlLoading(view, request)
				}

				override fun onPageFinished(view: WebView, url: String) {
					SWLog.i(TAG, "onPageFinished() starts... url : $url")

					// On a "closedAction" page, success only hides the page content because the
					// result comes through the redirect. Any other closed page fails.
					if (url.contains("closedAction")) {
						if (url.contains("NameCheckSuccess")) {
							view.loadUrl("javascript:(function() { " +
									"document.getElementsByTagName('html')[0].style.display = 'none'; " +
									"})()")
						} else {
							setResultAndFinishOnResultFail()
						}
					}
				}

				override fun onReceivedError(
					view: WebView, request: WebResourceRequest,
					error: WebResourceError
				) {
					SWLog.e(TAG, "onReceivedError() for ${request.url} with errorCode ${error.errorCode}")
					// Errors for subresources are ignored; only a failed main frame ends the
					// activity.
					if (!request.isForMainFrame) {
						return
					}

					setResult(VERIFY_AGE_REQUEST_FAIL)
					// The isFinishing check stops finish from running again when another path has
					// already ended the activity.
					if (isFinishing) {
						return
					}
					finish()
				}
			}

			this.resumeTimers()
			this.loadUrl(mServerUrl)	// Send request
		}
	}

	private fun parseBirthDateFromURL(url: String) {
		SWLog.i(TAG, "parseBirthDateFromURL for: $url")

		// Parse for birthDate
		try {
			// The state is read from the raw URL before decoding. A missing or different value
			// fails at once.
			if (Uri.parse(url).getQueryParameter("state") != mState) {
				setResultAndFinishOnResultFail()
				return
			}
			// The whole URL is decoded first, so "code" is read as plain JSON text. A missing code
			// reaches the null check below. Bad JSON or a missing birthDate throws into the catch.
			val queryObject = Uri.parse(URLDecoder.decode(url, "UTF-8")).getQueryParameter("code")
			SWLog.i(TAG, "queryObject : $queryObject")

			queryObject?.let {
				val resultObject = JSONObject(it)
				SWLog.i(TAG, "resultObject : $resultObject")
				val birthDate = resultObject.getString("birthDate")
				VerifyAgeManager.verifyAge(this, birthDate, mVerifyAgeListener)
			}

			queryObject ?: setResultAndFinishOnResultFail()
		} catch (e: Exception) {
			SWLog.e(TAG, "onPageFinished() parsing failed with ${e.message}")
			e.printStackTrace()
			setResultAndFinishOnResultFail()
		}
	}

	private fun setResultAndFinishOnResultFail() {
		setResult(VERIFY_AGE_RESULT_FAIL)
		if (isFinishing) {
			return
		}
		finish()
	}

	/**
	 * The age threshold is 19: an age of 19 succeeds, 18 or an unknown age fails. Result and finish run on the UI
	 * thread because the listener's calling thread is not fixed.
	 */
	private var mVerifyAgeListener: (Int?) -> Unit = label@{ age: Int? ->
		val isAdult = age != null && age >= 19

		runOnUiThread {
			SWLog.i(TAG, "mVerifyAgeListener, isAdult : $isAdult")

			if (isAdult) {
				setResult(VERIFY_AGE_RESULT_SUCCESS)
			} else {
				setResult(VERIFY_AGE_RESULT_FAIL)
			}

			if (isFinishing) {
				return@runOnUiThread
			}
			finish()
		}
	}
}
