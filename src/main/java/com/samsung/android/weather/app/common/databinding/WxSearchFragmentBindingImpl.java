/*
 * Binds the search screen's FrameLayout root to a WXSearchProvider and a WXSearchViewModel,
 * turning their flags into visibility for nine views. Setters and LiveData callbacks only set bits
 * in mDirtyFlags and ask for a rebind. executeBindings later takes those bits, reads just the
 * inputs they cover, and writes only the views those inputs affect. The provider decides the
 * default text and the recommend layout. Four LiveData booleans in the view model's searchModel
 * decide the location layout, progress, notice message, result list and the switch between the
 * default and result layouts.
 */
package com.samsung.android.weather.app.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.samsung.android.weather.app.common.BR;
import com.samsung.android.weather.app.common.R;
import com.samsung.android.weather.app.search.WXSearchProvider;
import com.samsung.android.weather.app.search.viewModel.WXSearchModel;
import com.samsung.android.weather.app.search.viewModel.WXSearchViewModel;

public class WxSearchFragmentBindingImpl extends WxSearchFragmentBinding  {

    /**
     * No layouts are included, so mapBindings has no include slots to fill.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with no binding expression are found by id and placed in fixed slots of the bindings
     * array: the scroll view in slot 9 and the progress bar in slot 10.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.search_default_scroll_view, 9);
        sViewsWithIds.put(R.id.search_notice_progress, 10);
    }
    // views
    private final android.widget.FrameLayout mboundView0;

    /**
     * mapBindings walks the inflated tree once and fills an 11-slot array, slots 0–8 from binding
     * tags and 9–10 from sViewsWithIds.
     */
    public WxSearchFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private WxSearchFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 reserves local field ids 0–3 for the LiveData objects that executeBindings
        // registers. The casts must follow the superclass constructor's parameter order, or views
        // land in the wrong fields.
        super(bindingComponent, root, 4
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ScrollView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ProgressBar) bindings[10]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Each tag is cleared once mapBindings has used it, so those view tags are free for other
        // uses.
        this.mboundView0.setTag(null);
        this.searchDefaultLayout.setTag(null);
        this.searchDefaultText.setTag(null);
        this.searchLocationLayout.setTag(null);
        this.searchNoticeMsg.setTag(null);
        this.searchNoticeProgressLayout.setTag(null);
        this.searchRecommendLayout.setTag(null);
        this.searchResultLayout.setTag(null);
        this.searchResultList.setTag(null);
        setRootTag(root);
        // Schedules the first full bind; until it runs, no view reflects the provider or view
        // model.
        invalidateAll();
    }

    /**
     * Sets, rather than ORs, bit 0x40, which every mask in executeBindings includes, so the next
     * pass recomputes and writes every view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }
    /**
     * True while any dirty bit, including the all-ones starting value, has not yet been consumed
     * by executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * Only BR._all, the id a LiveData change is reported with, marks bit 0x1; any other field id
     * leaves the flags alone and returns false.
     */
    private boolean onChangeViewModelSearchModelNoticeVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelSearchModelNoticeVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                }
            return true;
        }
        return false;
    }
    /**
     * Same pattern as the notice handler, marking bit 0x2 for a search-list change.
     */
    private boolean onChangeViewModelSearchModelSearchListVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelSearchModelSearchListVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
                }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x4, which only the location-layout mask 0x64 reads.
     */
    private boolean onChangeViewModelSearchModelIsCLAvailable(androidx.lifecycle.LiveData ViewModelSearchModelIsCLAvailable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
                }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x8, which is part of every mask touching progress, notice, list and result
     * layouts.
     */
    private boolean onChangeViewModelSearchModelProgressVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelSearchModelProgressVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
                }
            return true;
        }
        return false;
    }

    /**
     * Routes a change by the local field id that executeBindings gave each LiveData: 0
     * noticeVisible, 1 searchListVisible, 2 isCLAvailable, 3 progressVisible. A true result makes
     * the base class request a rebind; unknown ids return false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSearchModelNoticeVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelSearchModelSearchListVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelSearchModelIsCLAvailable((androidx.lifecycle.LiveData) object, fieldId);
            case 3 :
                return onChangeViewModelSearchModelProgressVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }



    /**
     * Returns false for variable ids this layout does not declare, so a caller setting variables
     * generically can tell they were ignored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.provider == variableId) {
            setProvider((com.samsung.android.weather.app.search.WXSearchProvider) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.samsung.android.weather.app.search.viewModel.WXSearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x10 appears only in mask 0x50, so a new provider re-reads just the two provider flags
     * and leaves view-model views untouched.
     */
    @Override
    public void setProvider(@Nullable com.samsung.android.weather.app.search.WXSearchProvider Provider) {
        this.mProvider = Provider;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.provider);
        super.requestRebind();
    }
    /**
     * Bit 0x20 is part of every view-model mask, so a new view model re-reads searchModel and
     * re-registers all four LiveData observers.
     */
    @Override
    public void setViewModel(@Nullable com.samsung.android.weather.app.search.viewModel.WXSearchViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Low bits 0x1–0x40 mark changed inputs: four LiveData values, provider, view model, full
     * invalidation. Masks join them per view: 0x50 provider, 0x64 location, 0x68 progress, 0x69
     * notice message, 0x6a result list, 0x6b default and result layouts. Higher bits record which
     * branch each condition took.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the lock, so a change arriving during this
            // pass sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WXSearchProvider provider = mProvider;
        WXSearchViewModel viewModel = mViewModel;
        int searchRecommendLayoutVisibility = 0;
        int searchDefaultTextVisibility = 0;

        if ((dirtyFlags & 0x50L) != 0) {
            boolean providerIsSupportRecommend = false;
            boolean providerIsSupportNotice = false;
            // With a null provider both flags stay false, so the default text and recommend layout
            // become GONE.
            if (provider != null) {
                // read provider.isSupportRecommend()
                providerIsSupportRecommend = provider.isSupportRecommend();
                // read provider.isSupportNotice()
                providerIsSupportNotice = provider.isSupportNotice();
            }
            if ((dirtyFlags & 0x50L) != 0) {
                dirtyFlags |= providerIsSupportRecommend ? 0x1000L : 0x800L;
            }
            if ((dirtyFlags & 0x50L) != 0) {
                dirtyFlags |= providerIsSupportNotice ? 0x400000L : 0x200000L;
            }
            searchRecommendLayoutVisibility = providerIsSupportRecommend ? View.VISIBLE : View.GONE;
            searchDefaultTextVisibility = providerIsSupportNotice ? View.VISIBLE : View.GONE;
        }

        WXSearchModel viewModelSearchModel = null;
        boolean searchListVisible = false;
        boolean progressVisible = false;
        boolean notProgressVisible = false;
        int searchNoticeProgressLayoutVisibility = 0;
        int searchLocationLayoutVisibility = 0;
        // 0x6f covers the view model and all four LiveData bits; searchModel is read here once and
        // shared by the nested blocks below.
        if ((dirtyFlags & 0x6fL) != 0) {
            if (viewModel != null) {
                // read viewModel.searchModel
                viewModelSearchModel = viewModel.searchModel;
            }
            // 0x6b is the union of the list, progress and notice bits, so both list and progress
            // values are fetched whenever any of them changed.
            if ((dirtyFlags & 0x6bL) != 0) {
                LiveData<Boolean> viewModelSearchModelSearchListVisible = null;
                LiveData<Boolean> viewModelSearchModelProgressVisible = null;
                if (viewModelSearchModel != null) {
                    // read viewModel.searchModel.searchListVisible
                    viewModelSearchModelSearchListVisible = viewModelSearchModel.searchListVisible;
                    // read viewModel.searchModel.progressVisible
                    viewModelSearchModelProgressVisible = viewModelSearchModel.progressVisible;
                }
                // Registration moves the observer to the current searchModel's LiveData; a null
                // argument drops the old observer, so a replaced or null view model stops driving
                // the views.
                updateLiveDataRegistration(1, viewModelSearchModelSearchListVisible);
                updateLiveDataRegistration(3, viewModelSearchModelProgressVisible);

                Boolean searchListVisibleValue = viewModelSearchModelSearchListVisible != null ? viewModelSearchModelSearchListVisible.getValue() : null;
                Boolean progressVisibleValue = viewModelSearchModelProgressVisible != null ? viewModelSearchModelProgressVisible.getValue() : null;
                // safeUnbox maps null to false, so LiveData holding no value yet reads as hidden.
                searchListVisible = ViewDataBinding.safeUnbox(searchListVisibleValue);
                progressVisible = ViewDataBinding.safeUnbox(progressVisibleValue);
                if ((dirtyFlags & 0x6bL) != 0) {
                    dirtyFlags |= searchListVisible ? 0x1000000L : 0x800000L;
                }
                if ((dirtyFlags & 0x68L) != 0) {
                    dirtyFlags |= progressVisible ? 0x10000000L : 0x8000000L;
                }
                // The negated progress flag gates both the notice message and the result list, so
                // neither shows while loading.
                notProgressVisible = !progressVisible;
                if ((dirtyFlags & 0x69L) != 0) {
                    // Bit 0x100 records that progress is hidden; it later decides whether
                    // noticeVisible must be read.
                    dirtyFlags |= notProgressVisible ? 0x100L : 0x80L;
                }
                if ((dirtyFlags & 0x6aL) != 0) {
                    dirtyFlags |= notProgressVisible ? 0x4000L : 0x2000L;
                }
                // 0x68 holds only progress, view-model and invalidate bits, so a list or notice
                // change alone does not rewrite the progress layout.
                if ((dirtyFlags & 0x68L) != 0) {
                    searchNoticeProgressLayoutVisibility = progressVisible ? View.VISIBLE : View.GONE;
                }
            }
            // Handled apart from the other flags because location availability feeds only
            // searchLocationLayout.
            if ((dirtyFlags & 0x64L) != 0) {
                LiveData<Boolean> viewModelSearchModelIsCLAvailable = null;
                if (viewModelSearchModel != null) {
                    // read viewModel.searchModel.isCLAvailable
                    viewModelSearchModelIsCLAvailable = viewModelSearchModel.isCLAvailable;
                }
                updateLiveDataRegistration(2, viewModelSearchModelIsCLAvailable);

                boolean clAvailable = ViewDataBinding.safeUnbox(viewModelSearchModelIsCLAvailable != null ? viewModelSearchModelIsCLAvailable.getValue() : null);
                if ((dirtyFlags & 0x64L) != 0) {
                    dirtyFlags |= clAvailable ? 0x10000L : 0x8000L;
                }
                searchLocationLayoutVisibility = clAvailable ? View.VISIBLE : View.GONE;
            }
        }

        // noticeVisible is only read when the search list is hidden or the progress is not shown
        boolean noticeVisible = false;
        // 0x100 is set when progress is hidden and 0x800000 when the search list is hidden.
        // Without either, noticeVisible keeps false and field 0 keeps its previous registration,
        // since neither expression below would use it.
        if ((dirtyFlags & 0x800100L) != 0) {
            LiveData<Boolean> viewModelSearchModelNoticeVisible = null;
            if (viewModelSearchModel != null) {
                // read viewModel.searchModel.noticeVisible
                viewModelSearchModelNoticeVisible = viewModelSearchModel.noticeVisible;
            }
            updateLiveDataRegistration(0, viewModelSearchModelNoticeVisible);
            noticeVisible = ViewDataBinding.safeUnbox(viewModelSearchModelNoticeVisible != null ? viewModelSearchModelNoticeVisible.getValue() : null);
        }

        int searchResultListVisibility = 0;
        // Example: progressVisible false and searchListVisible true give VISIBLE; progressVisible
        // true gives GONE whatever the list flag is.
        if ((dirtyFlags & 0x6aL) != 0) {
            // read !progressVisible ? searchListVisible : false
            boolean showSearchResultList = notProgressVisible ? searchListVisible : false;
            if ((dirtyFlags & 0x6aL) != 0) {
                dirtyFlags |= showSearchResultList ? 0x4000000L : 0x2000000L;
            }
            searchResultListVisibility = showSearchResultList ? View.VISIBLE : View.GONE;
        }

        int searchNoticeMsgVisibility = 0;
        // Example: progress hidden and noticeVisible true show the message; progress shown hides
        // it even when noticeVisible is true.
        if ((dirtyFlags & 0x69L) != 0) {
            // read !progressVisible ? noticeVisible : false
            boolean showNoticeMsg = notProgressVisible ? noticeVisible : false;
            if ((dirtyFlags & 0x69L) != 0) {
                dirtyFlags |= showNoticeMsg ? 0x400L : 0x200L;
            }
            searchNoticeMsgVisibility = showNoticeMsg ? View.VISIBLE : View.GONE;
        }

        boolean searchListOrNoticeVisible = false;
        // Short-circuits on the list flag, which is why noticeVisible is only fetched when the
        // list is hidden.
        if ((dirtyFlags & 0x6bL) != 0) {
            // read searchListVisible ? true : noticeVisible
            searchListOrNoticeVisible = searchListVisible ? true : noticeVisible;
            if ((dirtyFlags & 0x6bL) != 0) {
                dirtyFlags |= searchListOrNoticeVisible ? 0x40000000L : 0x20000000L;
            }
        }

        int searchDefaultLayoutVisibility = 0;
        int searchResultLayoutVisibility = 0;
        // Example: all three flags false leave the result layout GONE and the default layout
        // VISIBLE; any one true swaps them.
        if ((dirtyFlags & 0x6bL) != 0) {
            // the result layout replaces the default layout while anything is shown in it
            boolean showSearchResult = progressVisible ? true : searchListOrNoticeVisible;
            if ((dirtyFlags & 0x6bL) != 0) {
                dirtyFlags |= showSearchResult ? 0x140000L : 0xa0000L;
            }
            searchResultLayoutVisibility = showSearchResult ? View.VISIBLE : View.GONE;
            searchDefaultLayoutVisibility = showSearchResult ? View.GONE : View.VISIBLE;
        }

        // Views are written only when their mask matched, so unchanged views receive no
        // setVisibility call.
        if ((dirtyFlags & 0x6bL) != 0) {
            this.searchDefaultLayout.setVisibility(searchDefaultLayoutVisibility);
            this.searchResultLayout.setVisibility(searchResultLayoutVisibility);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            this.searchDefaultText.setVisibility(searchDefaultTextVisibility);
            this.searchRecommendLayout.setVisibility(searchRecommendLayoutVisibility);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            this.searchLocationLayout.setVisibility(searchLocationLayoutVisibility);
        }
        if ((dirtyFlags & 0x69L) != 0) {
            this.searchNoticeMsg.setVisibility(searchNoticeMsgVisibility);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            this.searchNoticeProgressLayout.setVisibility(searchNoticeProgressLayoutVisibility);
        }
        if ((dirtyFlags & 0x6aL) != 0) {
            this.searchResultList.setVisibility(searchResultListVisibility);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
