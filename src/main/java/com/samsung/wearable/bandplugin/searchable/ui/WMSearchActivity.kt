/*
 * Runs a search screen. A search view in the toolbar moves between a home fragment and a result
 * fragment as the text changes, and passes the text to a shared view model. Launch and new intents
 * are routed by action: they fill in a query, or they hand over to MainInfoActivity with the
 * wearable's address. onCreate registers the activity in the activity stack, gets the view model,
 * inflates the layout, wires listeners and builds the search view, in that order. onDestroy undoes
 * this through cleanUpRepositories.
 */
package com.samsung.wearable.bandplugin.searchable.ui

import android.annotation.SuppressLint
import android.app.SearchManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.seslGetUpButton
import androidx.lifecycle.Observer
import com.samsung.wearable.bandplugin.HostManagerInterface
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.activity.ActivityStackManager
import com.samsung.wearable.bandplugin.activity.Navigator
import com.samsung.wearable.bandplugin.databinding.ActivityWMSearchBinding
import com.samsung.wearable.bandplugin.maininfo.MainInfoActivity
import com.samsung.wearable.bandplugin.searchable.domain.actioncontroller.controlmanager.ActionControlManager
import com.samsung.wearable.bandplugin.searchable.ui.customview.WMSearchView
import com.samsung.wearable.bandplugin.searchable.ui.searchhome.SearchHomeFragment
import com.samsung.wearable.bandplugin.searchable.ui.searchresult.SearchResultFragment
import com.samsung.wearable.bandplugin.searchable.ui.searchsettings.SearchSettingsFragment
import com.samsung.wearable.bandplugin.searchable.ui.viewmodel.SearchActivityViewModel
import com.samsung.wearable.bandplugin.searchable.ui.viewmodel.SearchViewModelFactory
import com.samsung.wearable.bandplugin.searchable.utils.SearchConnectionTypes
import com.samsung.wearable.bandplugin.searchable.utils.SearchDeviceConnectionUtil
import com.samsung.wearable.bandplugin.searchable.utils.SearchFragmentTransitionNames
import com.samsung.wearable.bandplugin.searchable.utils.SearchLog
import com.samsung.wearable.bandplugin.searchable.utils.SearchUIUtil
import com.samsung.wearable.bandplugin.searchable.utils.ToastUtil
import com.samsung.wearable.bandplugin.util.HostManagerUtils
import com.samsung.wearable.bandplugin.util.SALogUtil

class WMSearchActivity : AppCompatActivity() {
    /**
     * Nullable because the factory singleton may return null; every use goes through a safe call.
     */
    private var viewModel: SearchActivityViewModel? = null
    private lateinit var binding: ActivityWMSearchBinding
    /**
     * Last text seen from typing, submitting or an intent's query extra.
     */
    private var queryText: String? = null
    /**
     * A plain field that is not saved in the bundle, so a recreated activity starts at false and
     * handles its launch intent again on its first resume.
     */
    private var isIntentHandled = false
    private lateinit var searchView: WMSearchView
    /**
     * Kept in a field so cleanUpRepositories can remove the same instance that was registered with
     * observeForever. observeForever has no lifecycle to detach it.
     */
    private lateinit var searchActivityQueryTouchObserver: Observer<String>
    private val searchQueryChangeListener: SearchView.OnQueryTextListener =
        object : SearchView.OnQueryTextListener {
            // Returns false, so the search view still does its default work for text changes.
            override fun onQueryTextChange(query: String?): Boolean {
                queryText = query
                SearchLog.iw(
                    TAG,
                    "searchQueryChangeListener::onQueryTextChange() query: $queryText"
                )

                /* update the new text to view model which will reflect on the search result fragment */
                viewModel?.setNewQueryTextForResult(queryText?.trim())

                // isEmpty is true for both null and "". Popping goes back from the result fragment
                // to home; with an empty back stack it does nothing.
                if (TextUtils.isEmpty(queryText)) {
                    /* clear the query text of the home fragment */
                    viewModel?.clearSearchHomeQueryText()

                    //SA Log
                    SALogUtil.insertSALog(
                        "SRCH002",
                        "SRCH0007",
                        "SearchKeywordDeleted"
                    )

                    SearchLog.iw(
                        TAG,
                        "searchQueryChangeListener::onQueryTextChange() " +
                                "cancel/remove button is clicked."
                    )
                    supportFragmentManager.popBackStackImmediate()
                } else {
                    /* transition to the result fragment. */
                    if (supportFragmentManager.backStackEntryCount < 1 &&
                        !TextUtils.isEmpty(queryText?.trim()) ) {
                        SearchLog.iw(
                            TAG,
                            "searchQueryChangeListener::onQueryTextChange()" +
                                    " fragment switches to SearchResultFragment."
                        )
                        supportFragmentManager.beginTransaction().apply {
                            replace(
                                binding.layoutContainer.id,
                                SearchResultFragment.createNewInstance()
                            )
                            // The back-stack entry is what lets popBackStackImmediate or back
                            // return to the home fragment.
                            addToBackStack(SearchFragmentTransitionNames.HOME_TO_RESULT.id)
                            // Commit the transaction
                            commitAllowingStateLoss()
                        }
                    }
                }
                return false
            }

            // Saves the untrimmed query for history. It returns false, so the search view's own
            // submit handling still runs.
            override fun onQueryTextSubmit(query: String?): Boolean {
                queryText = query
                SearchLog.iw(
                    TAG,
                    "searchQueryChangeListener::onQueryTextSubmit() query: $queryText"
                )
                /* Save the query string in DB for history */
                viewModel?.saveQueryToDatabase(queryText)
                SearchUIUtil.hideKeyboard(this@WMSearchActivity)
                return false
            }
        }

    /**
     * Order matters: leave the activity stack, detach the observer before deInit, then destroy the
     * factory singleton so the next creation builds a fresh view model, then end the action
     * controller.
     */
    private fun cleanUpRepositories() {
        SearchLog.i(TAG, "cleanUpRepositories() enter.")

        ActivityStackManager.getInstance().popActivityStack(this@WMSearchActivity)

        viewModel?.searchActivityQuery?.removeObserver(searchActivityQueryTouchObserver)
        viewModel?.deInit()
        SearchViewModelFactory.destroyInstance()

        ActionControlManager.getInstance(this@WMSearchActivity)?.onDestroy()
    }

    /**
     * A null intent and any action not listed here are ignored.
     */
    private fun handleIntentAction(intent: Intent?) {
        SearchLog.d(TAG, "handleIntentAction() enter.")
        intent?.let {
            SearchLog.iw(
                TAG,
                "handleIntentAction() action: ${it.action}"
            )
            when (it.action) {
                /* on search intent */
                Intent.ACTION_SEARCH, "query" -> {
                    queryText = intent.getStringExtra(SearchManager.QUERY)
                    SearchLog.iw(
                        TAG,
                        "handleIntentAction() query: $queryText"
                    )
                    searchView.setQuery(queryText, false)
                }

                Intent.ACTION_VIEW -> {
                    startSFinderSearch(intent)
                }

                "com.samsung.android.intent.action.SEARCH" -> {
                    setQueryForSFinderInAppIntentView(intent.getStringExtra(SearchManager.QUERY))
                    intent.data =
                        Uri.parse("galaxywearable://com.samsung.android.wm/SFinder")
                    startSFinderSearch(intent)
                }
            }
        }
    }

    /**
     * Both touch listeners return false, so after the keyboard is hidden the touch is still
     * delivered as normal.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun initObserversAndListeners() {
        SearchLog.d(TAG, "setObserversAndListeners() enter.")
        binding.root.setOnTouchListener { _, _ ->
            SearchUIUtil.hideKeyboard(this@WMSearchActivity)
            false
        }

        binding.layoutContainer.setOnTouchListener { _, _ ->
            SearchUIUtil.hideKeyboard(this@WMSearchActivity)
            false
        }

        // A query chosen elsewhere (pushed through searchActivityQuery) is placed in the search
        // view unsubmitted, which runs the same change-listener path as typing.
        searchActivityQueryTouchObserver =
            Observer<String> { historySuggestionTouchQuery: String ->
                SearchLog.iw(
                    TAG,
                    "setObserversAndListeners() historySuggestionTouchObserver" +
                            ":: query is touched for: $historySuggestionTouchQuery"
                )
                searchView.setQuery(historySuggestionTouchQuery, false)
            }
        viewModel?.searchActivityQuery?.observeForever(searchActivityQueryTouchObserver)
    }

    private fun setQueryForSFinderInAppIntentView(queryString: String?) {
        SearchLog.iw(
            TAG,
            "setQueryForSFinderInAppIntentView() queryString: $queryString"
        )
        searchView.setQuery(queryString, false)
    }

    /**
     * Builds the search view in code and adds it to the toolbar before the toolbar becomes the
     * action bar. Searchable info is attached only when the search manager has one for this
     * component.
     */
    private fun setupSearchView() {
        SearchLog.d(TAG, "setupSearchView() enter.")
        searchView = WMSearchView(this)
        binding.toolbar.addView(searchView)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.let {
            it.setBackgroundDrawable(getDrawable(R.color.app_background))
            it.setDisplayShowTitleEnabled(false)
            it.setDisplayShowHomeEnabled(false)
            it.apply { setDisplayHomeAsUpEnabled(true) }
        }
        val serviceManager = getSystemService(SEARCH_SERVICE) as? SearchManager
        serviceManager?.getSearchableInfo(componentName)?.let { searchableInfo ->
            searchView.setSearchableInfo(searchableInfo)
        }
        // Shows the view already expanded. The up button hides the keyboard and then goes through
        // onBackPressed, which also clears the query.
        searchView.onActionViewExpanded()
        searchView.seslGetUpButton().setOnClickListener {
            SearchUIUtil.hideKeyboard(this@WMSearchActivity)
            onBackPressed()
        }
        // The text listener is attached last, after the rest of the view setup.
        searchView.setOnQueryTextListener(searchQueryChangeListener)
    }

    /**
     * The device address comes from the connected device, falls back to the last launched one, and
     * is otherwise "". Every hand-over intent starts a new task with no animation, is kept out of
     * recents, and carries the address.
     */
    private fun startSFinderSearch(intent: Intent) {
        SearchLog.d(TAG, "startSFinderSearch() enter.")
        var deviceAddress: String = HostManagerUtils.getConnectedWearableDeviceID(
            this@WMSearchActivity) ?: ""
        if (TextUtils.isEmpty(deviceAddress)) {
            deviceAddress = HostManagerUtils.getLastLaunchedWearableDeviceID(
                this@WMSearchActivity) ?: ""
        }
        SearchLog.iw(
            TAG,
            "startSFinderSearch() deviceId: $deviceAddress"
        )
        val connectionType: Int = SearchDeviceConnectionUtil.getConnectedTypeForSearch(
            deviceAddress
        )
        val isServiceAvailable = HostManagerInterface.getInstance().IsAvailable()
        SearchLog.iw(
            TAG, "startSFinderSearch() connectionType: $connectionType" +
                " isServiceAvailable: $isServiceAvailable"
        )
        val triggerFrom = intent.extras?.getString(SearchManager.EXTRA_DATA_KEY)
        val handOverIntent =
            Intent(this@WMSearchActivity, MainInfoActivity::class.java)
        handOverIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
        handOverIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        handOverIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        handOverIntent.putExtra(EXTRA_LAUNCH_DATA_DEVICE_ADDRESS, deviceAddress)
        // If data is null, toString gives "null", which matches no branch, so nothing happens.
        when (intent.data.toString()) {
            "galaxywearable://com.samsung.android.wm/search" -> {
                SearchLog.iw(
                    TAG,
                    "startSFinderSearch() EXTERNAL_SEARCH_DEEP_LINK"
                )
                // The action is overwritten on the received intent itself, so when a recreated
                // screen handles the same intent again it still reaches this branch.
                intent.action = Intent.ACTION_VIEW
                // On the deep-link path this activity stays as it is. It hands over, with
                // sFinderSearch false, only when the host service reports that it is unavailable.
                if (!isServiceAvailable) {
                    handOverIntent.action = Intent.ACTION_VIEW
                    handOverIntent.putExtra("sFinderSearch", false)
                    startActivity(handOverIntent)
                }
            }

            "galaxywearable://com.samsung.android.wm/SFinder" -> {
                SearchLog.iw(
                    TAG,
                    "startSFinderSearch() S_FINDER_INTENT_DATA"
                )
                // Only the BT and SCS connection ids count as connected; any other id goes to the
                // else branch.
                if (connectionType == SearchConnectionTypes.BT.connectionId || connectionType == SearchConnectionTypes.SCS.connectionId) //If it is connected
                {
                    // A plain view intent hands over as a quick search, carrying the extra that
                    // says where it came from, and this screen finishes.
                    if (intent.action == Intent.ACTION_VIEW)
                    {
                        handOverIntent.action = "com.samsung.android.intent.action.QUICKSEARCH"
                        handOverIntent.putExtra(SearchManager.EXTRA_DATA_KEY, triggerFrom)
                        startActivity(handOverIntent)
                        finish()
                    } else
                    {
                        // Reached for the custom search action. The stack manager is called with
                        // this class's simple name, and a hand-over with sFinderSearch true
                        // happens only when the service is unavailable.
                        ActivityStackManager.getInstance()
                            .finishAllActivity(WMSearchActivity::class.java.simpleName)
                        if (!isServiceAvailable) {
                            handOverIntent.action = "com.samsung.android.intent.action.SEARCH"
                            handOverIntent.putExtra("sFinderSearch", true)
                            startActivity(handOverIntent)
                        }
                    }
                } else  //not connected: show the query passed along the intent
                {
                    SearchLog.iw(
                        TAG,
                        "startSFinderSearch() EXTERNAL_QUERY_FROM_S_FINDER"
                    )
                    // When not connected, the query is shown here instead, and the toast message
                    // is chosen from connectionType.
                    val query = intent.getStringExtra(SearchManager.QUERY)
                    searchView.setQuery(query, false)
                    ToastUtil.showMessage(this@WMSearchActivity, connectionType)
                }
            }
        }
    }

    /**
     * Results go to whichever action controller the view model returns; if it returns null, the
     * result is dropped.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        SearchLog.d(
            TAG, "onActivityResult() requestCode: $requestCode " +
                    "resultCode: $resultCode, data: $data"
        )
        viewModel?.getActionControllerForActivityResult()
            ?.onActivityResultAction(requestCode, resultCode, data)
    }

    /**
     * super runs first, so a result fragment is popped before the query is cleared. If the text
     * was non-empty, clearing it runs the change listener with empty text. Its pop then finds
     * nothing to remove on the stack.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        SearchLog.d(TAG, "onBackPressed() enter.")
        searchView.setQuery("", false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SearchLog.d(TAG, "onCreate() enter.")

        // An activity already listed in the stack is cleaned up before this one registers itself.
        if (ActivityStackManager.getInstance().isActivityAvailableInStack(this@WMSearchActivity)) {
            SearchLog.i(TAG, "onCreate() instance already exists, finishing activity.")
            cleanUpRepositories()
        }

        ActivityStackManager.getInstance().pushActivityStack(this@WMSearchActivity)

        viewModel = SearchViewModelFactory.getInstance()
            ?.create(SearchActivityViewModel::class.java)

        binding = ActivityWMSearchBinding.inflate(layoutInflater)
        // Needed so that LiveData bound in the layout updates with this activity's lifecycle.
        binding.lifecycleOwner = this
        setContentView(binding.root)
        initObserversAndListeners()
        SearchUIUtil.setFlexibleMarginWidth(this@WMSearchActivity, binding.searchActivityLayout)
        title = resources.getString(R.string.search)
        setupSearchView()

        // On recreation the fragment manager restores the existing fragments. Adding home again
        // would place a second fragment over them.
        if (savedInstanceState != null) {
            SearchLog.i(TAG, "onCreate() savedInstanceState is not null.")
        } else {
            supportFragmentManager.beginTransaction().apply {
                SearchLog.i(
                    TAG,
                    "onCreate() transition to search home fragment."
                )
                replace(binding.layoutContainer.id, SearchHomeFragment.createNewInstance())
                commit()
            }
        }
        // Paired with the onDestroy call in cleanUpRepositories.
        ActionControlManager.getInstance(this@WMSearchActivity)?.onCreate()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        SearchLog.d(TAG, "onCreateOptionsMenu() enter.")
        menuInflater.inflate(R.menu.w_m_search_settings_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Cleanup runs before super.onDestroy, while the activity is still whole.
     */
    override fun onDestroy() {
        SearchLog.d(TAG, "onDestroy() enter.")
        cleanUpRepositories()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        SearchLog.d(TAG, "onNewIntent() enter.")
        // setIntent makes later getIntent calls return this intent. It is handled at once, and
        // isIntentHandled is left unchanged.
        setIntent(intent)
        handleIntentAction(intent)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        SearchLog.d(TAG, "onOptionItemsSelected() enter.")
        // Only the settings item gets special handling; every item is still passed to super.
        when (item.itemId) {
            R.id.search_settings -> {
                Navigator.startSecondLvlFragment(
                    this@WMSearchActivity,
                    SearchSettingsFragment::class.java,
                    null
                )
                // SA Log
                SALogUtil.insertSALog("SRCH001", "SRCH0021", "Search settings")
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        SearchLog.d(TAG, "onResume() enter.")
        // The launch intent is handled on the first resume only; onNewIntent handles later intents
        // itself. A query typed since then stays, and a hand-over is not started again.
        if (!isIntentHandled) {
            isIntentHandled = true
            handleIntentAction(intent)
        }
        // Runs on every resume, not only the first.
        viewModel?.resetWatchSettingsAndConfigurationCache()
    }

    companion object {
        private const val TAG = "WMSearchActivity"
        /**
         * Key under which the device address is put on each hand-over intent.
         */
        private const val EXTRA_LAUNCH_DATA_DEVICE_ADDRESS = "device_address"
    }
}
