/*
 * Shows tip pages in a ViewPager2 that wraps around: pager positions 0 and mNumPages + 1 are extra
 * pages on either side, and selecting one triggers a delayed jump to the matching real tip, so
 * visible page n lives at position n + 1. On view creation it reads the intent extras, builds a
 * TipsAndUserManualAdapter from the TipsFragmentItems list, registers a page-change callback and
 * moves to the requested page. The callback, the arrow buttons and setViewPagerPage share
 * mCurrentPage, the zero-based visible tip, plus mSlideByButton and mIsButtonTapped, which lock
 * the arrows during a wrap and keep button-driven moves out of the swipe analytics. Each page
 * change refreshes the "n/total" indicator, the arrows' TalkBack descriptions and a spoken page
 * announcement. The options menu opens the user manual.
 */
package com.samsung.wearable.bandplugin.activity.tipsandusermanual

import android.content.res.Configuration
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.StyleSpan
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.activity.HMSecondFragmentActivity
import com.samsung.wearable.bandplugin.util.CommonUtilities
import com.samsung.wearable.bandplugin.util.HostManagerUtils
import com.samsung.wearable.bandplugin.util.Log
import com.samsung.wearable.bandplugin.util.SALogUtil
import java.text.NumberFormat
import java.util.Locale

class TipsAndUserManualMainFragment : TipsAndUserManualBaseFragment() {
    private val TAG = "TipsAndUserManualMainFragment"

    /**
     * Assigned in onViewCreated before any method that pages it; because it is lateinit, reading
     * it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mViewPager: ViewPager2

    /**
     * Assigned only when createAdapter finds an attached activity, which is why initViewPager
     * checks isInitialized before using it.
     */
    private lateinit var mScreenSlidePagerAdapter: FragmentStateAdapter

    /**
     * Created and registered in initViewPager and unregistered in onDestroyView, so onDestroyView
     * relies on onViewCreated having run.
     */
    private lateinit var mViewPagerCallback: ViewPager2.OnPageChangeCallback

    /**
     * Empty until getDataFromIntent runs; an empty extra is replaced there with the current device
     * id.
     */
    private var tipsDevId: String = ""
    private var tipsFromInlineCue: Boolean = false
    private var tipsFromOOBE: Boolean = false
    /**
     * -1 means no page was requested; navigateToRequiredPage ignores any value outside 0 until
     * mNumPages.
     */
    private var tipsPageId: Int = -1

    private var tipsFragmentItems = arrayListOf<TipsFragmentItems>()

    /**
     * Zero-based index of the visible tip, not the ViewPager2 position, which is one higher
     * because of the leading extra page.
     */
    private var mCurrentPage = 0

    /**
     * Number of real tip pages, taken from the item list size; pager positions run from 0 to
     * mNumPages + 1.
     */
    private var mNumPages = 0

    /**
     * Set when an arrow moves onto one of the extra wrap pages and cleared by the next
     * setViewPagerPage call, normally the delayed wrap jump; while it is set, arrow taps are
     * ignored.
     */
    private var mSlideByButton = false

    /**
     * Raised around arrow clicks and configuration restores so that onPageSelected does not count
     * those moves as swipes.
     */
    private var mIsButtonTapped = false


    /**
     * Add the Activity that own this fragment to excluded class list
     * Only HMSecondFragmentActivity process this data
     */
    private fun addToExcludedClassForDisconnection() {
        // When the fragment is detached, activity is null and nothing is registered.
        activity?.let {
            if(it is HMSecondFragmentActivity){
                it.addExcludedClassForDisconnection(TipsAndUserManualMainFragment::class.java)
            }
        }
    }


    /**
     * Builds the item list for the OOBE flag and device id, so it must run after
     * getDataFromIntent; mNumPages set here drives all later page arithmetic.
     */
    private fun createAdapter() {
        activity?.let {
            tipsFragmentItems = TipsAndUserManualUtilities.createTipsAdapter(
                it, tipsFromOOBE, tipsDevId)
            mNumPages = tipsFragmentItems.size
            mScreenSlidePagerAdapter =
                TipsAndUserManualAdapter(
                    this,
                    requireActivity(),
                    mNumPages,
                    tipsFragmentItems,
                    tipsDevId,
                    tipsFromOOBE
                )
        }

    }

    /**
     * Called from onDestroyView so the callback, which reaches requireView() through its updates,
     * does not outlive the view.
     */
    private fun destroyViewPager() {
        mViewPager.unregisterOnPageChangeCallback(mViewPagerCallback)
    }

    /**
     *  Extends the touch area of the previous/next arrow buttons
     */
    private fun extendArrowsTouchArea() {
        // Any failure, such as requireView() throwing when no view exists, is logged and the touch
        // areas keep their normal size.
        try {
            context?.let {
                val isRTL = CommonUtilities.isRTL(it)

                // Next - previous page arrow
                if (requireView().findViewById<ImageButton>(R.id.imagebutton_get_more_info_prev_arrow) != null) {
                    val imagebuttonGetMoreInfoPrevArrow =
                        requireView().findViewById<ImageButton>(R.id.imagebutton_get_more_info_prev_arrow)

                    // The start and end extension dimensions are passed in opposite argument
                    // positions for the two arrows, so the previous and next touch areas grow as
                    // mirror images of each other; isRTL is passed through to expandTouchArea as
                    // well.
                    CommonUtilities.expandTouchArea(
                        imagebuttonGetMoreInfoPrevArrow,
                        it.resources.getDimensionPixelSize(R.dimen.tips_arrow_touch_delegate_extend_end),
                        it.resources.getDimensionPixelSize(R.dimen.tips_arrow_touch_delegate_extend_top),
                        it.resources.getDimensionPixelSize(R.dimen.tips_arrow_touch_delegate_extend_start),
                        it.resources.getDimensionPixelSize(R.dimen.tips_arrow_touch_delegate_extend_bot),
                        isRTL
                    )
                }

                if (requireView().findViewById<ImageButton>(R.id.imagebutton_get_more_info_next_arrow) != null) {
                    val imageButtonGetMoreInfoNextArrow =
                        requireView().findViewById<ImageButton>(R.id.imagebutton_get_more_info_next_arrow)

                    CommonUtilities.expandTouchArea(
                        imageButtonGetMoreInfoNextArrow,
                        it.resources.getDimensionPixelSize(R.dimen.tips_arrow_touch_delegate_extend_start),
                        it.resources.getDimensionPixelSize(R.dimen.tips_arrow_touch_delegate_extend_top),
                        it.resources.getDimensionPixelSize(R.dimen.tips_arrow_touch_delegate_extend_end),
                        it.resources.getDimensionPixelSize(R.dimen.tips_arrow_touch_delegate_extend_bot),
                        isRTL
                    )
                }
            }
        }catch (e: Exception){
            Log.i(TAG, "extendArrowsTouchArea - error ${e.localizedMessage}")
            e.printStackTrace()
        }
    }

    /**
     * Mirrors both arrow icons horizontally with scaleX = -1 when the default locale lays out
     * right to left, and sets scaleX = 1 otherwise so the icons keep their drawn direction.
     */
    private fun fixArrowsForRTL() {
        if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            requireView().findViewById<ImageButton>(R.id.imagebutton_get_more_info_prev_arrow)?.let { pageButton ->
                pageButton.scaleX = -1f
            }

            requireView().findViewById<ImageButton>(R.id.imagebutton_get_more_info_next_arrow)?.let { pageButton ->
                pageButton.scaleX = -1f
            }
        } else {
            requireView().findViewById<ImageButton>(R.id.imagebutton_get_more_info_prev_arrow)?.let { pageButton ->
                pageButton.scaleX = 1f
            }

            requireView().findViewById<ImageButton>(R.id.imagebutton_get_more_info_next_arrow)?.let { pageButton ->
                pageButton.scaleX = 1f
            }
        }
    }

    /**
     * Reads the launch options from the host activity's intent; missing extras fall back to an
     * empty id, false flags and page -1.
     */
    private fun getDataFromIntent() {
        activity?.let {activityNotNull ->
            tipsDevId = activityNotNull.intent.getStringExtra("tips_device_id") ?: ""
            tipsFromInlineCue = activityNotNull.intent.getBooleanExtra("tips_from_inlinecue", false)
            tipsPageId = activityNotNull.intent.getIntExtra("tips_fragment_no_to_load", -1)
            tipsFromOOBE = activityNotNull.intent.getBooleanExtra("tips_from_oobe", false)
            if(tipsDevId == ""){
                Log.i(TAG, "tipsDevId is not provided")
                // With no id in the intent, the device that HostManagerUtils reports as current is
                // used, and createAdapter receives that id instead.
                tipsDevId = HostManagerUtils.getCurrentDeviceID(activityNotNull)
            }

            Log.i(
                TAG, "Showing tips for $tipsDevId, from OOBE : " +
                        "$tipsFromOOBE, from CUE : $tipsFromInlineCue, navigate to page : $tipsPageId")
        }
    }

    /**
     * Both arrows follow one pattern: ignore the tap while mSlideByButton is set, raise
     * mIsButtonTapped around the move so onPageSelected skips its swipe logging, then log the
     * arrow tap itself.
     */
    private fun initButtonsAction() {
        requireView().findViewById<ImageButton>(R.id.imagebutton_get_more_info_prev_arrow)?.let { pageButton ->
            pageButton.setOnClickListener {
                // Blocks further taps while the pager sits on a wrap page waiting for its delayed
                // jump back to a real tip.
                if (mSlideByButton) {
                    return@setOnClickListener
                }
                mIsButtonTapped = true

                moveForwardOrBackwardPage(backward = true, smoothScroll = true)
                SALogUtil.insertSALog("TM002", "TM0201", "Previous")

                mIsButtonTapped = false
            }
        }

        requireView().findViewById<ImageButton>(R.id.imagebutton_get_more_info_next_arrow)?.let { pageButton ->
            pageButton.setOnClickListener {
                if (mSlideByButton) {
                    return@setOnClickListener
                }
                mIsButtonTapped = true

                moveForwardOrBackwardPage(backward = false, smoothScroll = true)
                SALogUtil.insertSALog("TM002", "TM0202", "Next")

                mIsButtonTapped = false
            }
        }
    }

    /**
     * Hiding uses INVISIBLE rather than GONE, so the arrow containers keep their space in the
     * layout and the counter does not shift.
     */
    private fun initPageIndicator() {
        updateIndicatorText()

        // Hide arrows in case of one page.
        if (mNumPages > 1) {
            requireView().findViewById<FrameLayout>(R.id.imagebutton_get_more_info_prev_arrow_layout)?.let {
                it.visibility = View.VISIBLE
            }
            requireView().findViewById<FrameLayout>(R.id.imagebutton_get_more_info_next_arrow_layout)?.let {
                it.visibility = View.VISIBLE
            }
        } else {
            requireView().findViewById<FrameLayout>(R.id.imagebutton_get_more_info_prev_arrow_layout)?.let {
                it.visibility = View.INVISIBLE
            }
            requireView().findViewById<FrameLayout>(R.id.imagebutton_get_more_info_next_arrow_layout)?.let {
                it.visibility = View.INVISIBLE
            }

        }
    }

    private fun initViewPager() {

        // createAdapter skips the adapter when no activity is attached; the pager then stays
        // empty, but the callback below is still registered.
        if(::mScreenSlidePagerAdapter.isInitialized) {
            mViewPager.adapter = mScreenSlidePagerAdapter
            // Keeps every other real tip alive beside the visible one, e.g. 5 tips give a limit of
            // 4; a single tip would give 0, which ViewPager2 rejects, so 1 is used instead.
            if (mNumPages > 1) {
                mViewPager.offscreenPageLimit = mNumPages - 1
            } else {
                mViewPager.offscreenPageLimit = 1
            }

            // Starts on the first real tip, which is pager position 1.
            setViewPagerPage(0, false)
        }

        mViewPagerCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                val currentPage = mCurrentPage
                // Maps the pager position to a zero-based tip: with 3 tips, position 2 gives 1,
                // the trailing extra position 4 gives 3 % 3 = 0, and the leading extra position 0
                // gives -1, which Kotlin's % keeps negative, so it becomes 2.
                var newPage: Int = (position - 1) % mNumPages
                if (newPage < 0) {
                    newPage = mNumPages - 1
                }

                // mIsButtonTapped is only true while an arrow click or a configuration restore is
                // inside setCurrentItem, so those moves skip the swipe logging here.
                if (mNumPages > 1 && !mIsButtonTapped) {
                    // 1 means forward
                    // 0 means backward
                    // -1 means the page did not change
                    var turn = 0

                    // Infinite scroll.
                    //  Positions 0 and mNumPages + 1 are the extra pages added on each side,
                    //  so the visible page is the pager position - 1.
                    if (position == 0) {
                        // Landing on the leading extra page is a backward move past the first tip.
                        turn = 0
                    }
                    else if (position == mNumPages + 1){
                        // Landing on the trailing extra page is a forward move past the last tip.
                        turn = 1
                    } else {
                        // From page correction
                        turn = 0
                        // A higher tip counts as forward, an equal tip becomes -1 and a lower tip
                        // leaves 0, which is logged below as backward; e.g. moving from tip 2 to
                        // tip 1 keeps turn at 0 and logs TM0204.
                        if (currentPage < newPage) {
                            turn = 1
                        } else if (currentPage <= newPage) {
                            turn = -1
                        }
                    }

                    // turn == -1 logs nothing; that happens when the delayed wrap jump lands on
                    // the tip already stored in mCurrentPage.
                    if (turn != 0) {
                        if (turn == 1) {
                            // Only swipes are logged here, arrow taps are logged by the buttons
                            SALogUtil.insertSALog(
                                "TM002", "TM0205",
                                "Animation and Description Next"
                            )
                        }
                    } else {
                        SALogUtil.insertSALog(
                            "TM002", "TM0204",
                            "Animation and Description Previous"
                        )
                    }
                }

                // Stored before the accessibility and indicator updates because they read
                // mCurrentPage; on the third of five tips the announcement is formatted with 3 and
                // 5.
                mCurrentPage = newPage
                updateButtonsAccessoryContent()
                updateIndicatorText()
                mViewPager.announceForAccessibility(
                    String.format(
                        getString(R.string.tts_page_number_of_number),
                        mCurrentPage + 1, mNumPages
                    )
                )

                super.onPageSelected(position)

                // On the trailing extra page, after 200 ms the pager jumps without animation to
                // the first real tip; on the leading extra page it jumps to the last one. Both
                // jumps go through setViewPagerPage, which also clears mSlideByButton.
                if (position > mNumPages) {
                    val handler = Handler(Looper.getMainLooper())
                    handler.postDelayed({
                        setViewPagerPage(
                            0, // Page number
                            false // Smooth scroll
                        )
                    }, 200)
                } else if (position < 1) {
                    val handler = Handler(Looper.getMainLooper())
                    handler.postDelayed({
                        setViewPagerPage(
                            mNumPages - 1, // Page number
                            false // Smooth scroll
                        )
                    }, 200)
                }
            }
        }
        mViewPager.registerOnPageChangeCallback(mViewPagerCallback)
    }

    /**
     * @param backward: true means move one page backward
     *                  false means move one page forward
     * @param smoothScroll: true means smooth scrolling
     *                      false means immediate switching to the target page.
     */
    private fun moveForwardOrBackwardPage(backward: Boolean, smoothScroll: Boolean) {
        // Copied into a var so the system animation settings can turn the animation off.
        var smoothScroll = smoothScroll
        Log.i(TAG, "moveForwardOrBackwardPage backward : $backward")
        val contentResolver = context?.contentResolver
        try {
            // If any of the three system animation scales is 0, the move happens without
            // animation; each read defaults to 1 when the setting is absent, and a failed read is
            // logged and leaves smoothScroll as passed in.
            val removeAnimation =
                Settings.Global.getFloat(
                    contentResolver,
                    Settings.Global.ANIMATOR_DURATION_SCALE, 1f
                ) == 0f || Settings.Global.getFloat(
                    contentResolver,
                    Settings.Global.TRANSITION_ANIMATION_SCALE, 1f
                ) == 0f || Settings.Global.getFloat(
                    contentResolver,
                    Settings.Global.WINDOW_ANIMATION_SCALE, 1f
                ) == 0f
            Log.i(TAG, "remove animation is set: $removeAnimation")
            if (removeAnimation) {
                smoothScroll = false
            }
        } catch (e: Exception) {
            Log.i(TAG, "moveForwardOrBackwardPage error : ${e.localizedMessage}")
            e.printStackTrace()
        }
        if (!backward) {
            // Tip p sits at pager position p + 1, so the next tip is at mCurrentPage + 2; from the
            // last tip the pager goes to the trailing extra position mNumPages + 1 and
            // onPageSelected later jumps back to tip 0. E.g. with 4 tips on index 3, position 5 is
            // selected.
            if (mCurrentPage >= mNumPages - 1) {
                mViewPager.setCurrentItem(
                    mNumPages + 1, smoothScroll)
                mSlideByButton = true
            } else {
                mViewPager.setCurrentItem(mCurrentPage + 2, smoothScroll)
            }

        } else {
            // The previous tip p - 1 sits at position p, hence setCurrentItem(mCurrentPage); from
            // the first tip the pager goes to the leading extra position 0 and onPageSelected
            // later jumps to the last tip.
            if (mCurrentPage <= 0) {
                mViewPager.setCurrentItem(
                    0, smoothScroll)
                mSlideByButton = true
            } else {
                mViewPager.setCurrentItem(mCurrentPage, smoothScroll)
            }
        }
    }

    /**
     * If it's navigate from the inline cue go to the second page, otherwise based on the number
     * that passed to this fragment
     */
    private fun navigateToRequiredPage(){
        if (tipsFromInlineCue){
            Log.i(TAG, "Tips from InlineCue")
            // Index 1 is the second tip, pager position 2; it is shown without animation.
            setViewPagerPage(1, false)
        }
        else if (tipsPageId in 0 until mNumPages) {
            // Navigate to specific page with smooth scroll
            setViewPagerPage(tipsPageId, true)
        }

        // Update the page counter
        updateIndicatorText()
    }

    /**
     * Translates a zero-based tip to its pager position (page + 1), records it in mCurrentPage and
     * clears mSlideByButton, which re-enables the arrows after a wrap.
     */
    private fun setViewPagerPage(page_number: Int, smoothScroll: Boolean) {
        Log.i(TAG, "setViewPagerPage $page_number, total pages : $mNumPages")
        try {
            if(mSlideByButton) {
                mSlideByButton = false
            }
            mViewPager.setCurrentItem(
                page_number + 1, // Page index
                smoothScroll // Smooth scroll
            )
            mCurrentPage = page_number
        }catch (e: Exception){
            Log.i(TAG, "setViewPagerPage error : ${e.localizedMessage}")
            e.printStackTrace()
        }
    }

    /**
     * Update the content description of the left/right arrow button when its container is
     * focused by Talkback.
     */
    private fun updateButtonsAccessoryContent() {
        // prev frameLayout (contains previous imageButton)
        if (mCurrentPage == 0) {
            // On the first tip the previous arrow wraps to the last one, so the description is
            // formatted with mNumPages; otherwise mCurrentPage already equals the one-based number
            // of the previous tip, e.g. index 2 of 4 gives 2.
            requireView().findViewById<FrameLayout>(R.id.imagebutton_get_more_info_prev_arrow_layout)?.let {
                val cd = String.format(
                    getString(R.string.tips_page_arrow_button_voice_assist) +
                            getString(R.string.button_tts), mNumPages, mNumPages
                )
                it.contentDescription = cd
            }
        } else {
            requireView().findViewById<FrameLayout>(R.id.imagebutton_get_more_info_prev_arrow_layout)?.let {
                val cd = String.format(
                    getString(R.string.tips_page_arrow_button_voice_assist) +
                            getString(R.string.button_tts), mCurrentPage, mNumPages
                )
                it.contentDescription = cd
            }
        }
        // next frameLayout (contains next imageButton)
        if (mCurrentPage == mNumPages - 1) {
            // On the last tip the next arrow wraps to tip 1; otherwise (mCurrentPage + 1) %
            // mNumPages + 1 gives the one-based next tip, e.g. index 1 of 4 gives 3.
            requireView().findViewById<FrameLayout>(R.id.imagebutton_get_more_info_next_arrow_layout)?.let {
                val cd = String.format(
                    getString(R.string.tips_page_arrow_button_voice_assist) +
                            getString(R.string.button_tts), 1, mNumPages
                )
                it.contentDescription = cd
            }
        } else {
            requireView().findViewById<FrameLayout>(R.id.imagebutton_get_more_info_next_arrow_layout)?.let {
                val cd = String.format(
                    getString(R.string.tips_page_arrow_button_voice_assist) +
                            getString(R.string.button_tts), (mCurrentPage + 1) % mNumPages + 1, mNumPages
                )
                it.contentDescription = cd
            }
        }
        // pagination textView
        requireView().findViewById<TextView>(R.id.textview_get_more_info_page_count)?.let {
            // Gives the counter a spoken form built from the page-number string with the current
            // and total numbers, instead of its visual "n/total" text.
            val cd = String.format(
                getString(R.string.tts_page_number_of_number),
                mCurrentPage + 1, mNumPages
            )
            it.contentDescription = cd
        }
    }

    /**
     * Update the cards page indicator
     */
    private fun updateIndicatorText() {

        // Numbers are formatted for the default locale, so the digits need not be Latin ones.
        val formatter = NumberFormat.getInstance(Locale.getDefault())
        val currentPage = formatter.format(mCurrentPage + 1)
        val numPages = formatter.format(mNumPages)
        val dir = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault())

        // When CommonUtilities.isNumberSystemEnglish accepts the formatted page, the text is
        // current/total in any direction; otherwise an RTL locale reverses it to total/current,
        // e.g. "5/2" for page 2 of 5.
        if (CommonUtilities.isNumberSystemEnglish(currentPage)) {
            Log.i(TAG, "converted number is in English")
            requireView().findViewById<TextView>(R.id.textview_get_more_info_page_count)?.let {
                it.text = "$currentPage/$numPages"
            }
        } else if (dir == View.LAYOUT_DIRECTION_RTL) {
            requireView().findViewById<TextView>(R.id.textview_get_more_info_page_count)?.let {
                it.text = "$numPages/$currentPage"
            }
        } else {
            requireView().findViewById<TextView>(R.id.textview_get_more_info_page_count)?.let {
                it.text = "$currentPage/$numPages"
            }

        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        try {
            // The page is saved first because the jump to page 0 runs onPageSelected, which
            // overwrites mCurrentPage; 50 ms later the saved page is restored. Both moves raise
            // mIsButtonTapped so neither is logged as a swipe.
            val pageNum = mCurrentPage
            mIsButtonTapped = true
            setViewPagerPage(0, false)
            mIsButtonTapped = false
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({
                mIsButtonTapped = true
                setViewPagerPage(
                    pageNum, // Page number
                    false // Smooth scroll
                )
                mIsButtonTapped = false
            }, 50)
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Removes any items already in the menu before inflating menu_tips, so only this
        // fragment's entries show.
        menu.clear()
        inflater.inflate(R.menu.menu_tips, menu)

        val item = menu.findItem(R.id.tips_menu_user_manual)
        val tipsMenuTitle = getString(TipsAndUserManualUtilities.getTipsMenuTitleResource())
        val tipsMenuSpannedTitle = SpannableString(tipsMenuTitle)

        // Both spans cover the whole title: the text appearance comes from tips_menu_text_style,
        // and StyleSpan with NORMAL sets a normal typeface style.
        tipsMenuSpannedTitle.also { menuTitle ->
            menuTitle.setSpan(
                TextAppearanceSpan(requireContext(), R.style.tips_menu_text_style),
                0,
                menuTitle.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            menuTitle.setSpan(
                StyleSpan(Typeface.NORMAL),
                0,
                menuTitle.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            item.title = menuTitle
        }


        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setExtendedActionBarVisibility(false)

        // Add this class to the excluded class list of the activity
        addToExcludedClassForDisconnection()
        // Enable our fragment in implementation of onCreateOptionsMenu
        setHasOptionsMenu(true)

       // attachToRoot is false because the fragment manager adds the returned view to the
       // container itself.
       return inflater.inflate(R.layout.fragment_tips_and_user_manual_main, container, false)
    }

    override fun onDestroyView() {
        // Unregisters before the view goes away, since the callback calls requireView() through
        // updateButtonsAccessoryContent and updateIndicatorText.
        destroyViewPager()
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if(item.itemId == R.id.tips_menu_user_manual){
            // mContext comes from the base fragment; super's result is returned for this item as
            // well.
            TipsAndUserManualUtilities.startUserManual(mContext)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        // Uses the same "TM002" code as every SALogUtil call in this class.
        setUpButtonListener("TM002")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set action bar title
        initActionBar(getString(TipsAndUserManualUtilities.getTipsPageTitleResource()))

        // Find the ViewPager
        mViewPager = view.findViewById(R.id.viewpager_tips_tutorials)

        // Fix tips arrows direction if system is RTL
        fixArrowsForRTL()

        // Must precede createAdapter, which reads tipsFromOOBE and tipsDevId.
        getDataFromIntent()

        // Sets mNumPages and the adapter, which initViewPager and initPageIndicator depend on.
        createAdapter()

        initViewPager()

        initPageIndicator()

        // Runs after the pager is configured, so it can replace the default first tip with the
        // requested one.
        navigateToRequiredPage()

        initButtonsAction()

        extendArrowsTouchArea()

        // Update the tts for the left/right arrow.
        updateButtonsAccessoryContent()
    }

}
