/*
 * Binds the current location header to a WXLocationsViewModel and a click listener. The setters
 * and the three observable callbacks set bits in mDirtyFlags and request a rebind. executeBindings
 * then turns the observables into three view properties: currentLocHeaderClickable into click
 * handling, findCurrentLocationStatus into progress visibility, and actionMode into the enabled
 * state. The bits are 0x1 clickable, 0x2 status, 0x4 action mode, 0x8 listener, 0x10 view model
 * and 0x20 full invalidation. The listener is read only when a click arrives, not while binding,
 * and every access to mDirtyFlags holds the instance lock.
 */
package com.samsung.android.weather.app.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.weather.app.common.BR;
import com.samsung.android.weather.app.common.R;
import com.samsung.android.weather.app.common.generated.callback.OnClickListener;
import com.samsung.android.weather.app.locations.binder.WXLocationsHeaderActionsListener;
import com.samsung.android.weather.app.locations.viewmodel.WXLocationsViewModel;

import androidx.databinding.adapters.ViewBindingAdapter;

//CHECKSTYLE:OFF
public class WxLocationsCurrentLocationBindingImpl extends WxLocationsCurrentLocationBinding
        implements
        OnClickListener.Listener {
    //CHECKSTYLE:ON
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // This layout has no included layouts.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The text view has an id but no expressions, so it is found by id and stored at index 2.
        sViewsWithIds.put(R.id.locations_current_location_text, 2);
    }

    /**
     * Created once in the constructor and reused on every rebind, so a new listener never needs a
     * new click callback.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    /**
     * Starts with every bit set, and the constructor's invalidateAll replaces it with 0x20.
     */
    private long mDirtyFlags = -1L;

    public WxLocationsCurrentLocationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private WxLocationsCurrentLocationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots, 0 to 2, used by updateRegistration and
        // onFieldChange.
        super(bindingComponent, root, 3
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.ProgressBar) bindings[1]
                , (com.samsung.android.weather.ui.common.widget.view.WXSizeLimitedTextView) bindings[2]
        );
        this.locationsCurrentLocationLayout.setTag(null);
        this.locationsCurrentLocationProgress.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is in every mask executeBindings tests, so one assignment makes every
            // expression be re-read.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // There is no included binding, so only this binding's own flags are checked.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts only the listener and viewModel ids and returns false for anything else.
        boolean variableSet = true;
        if (BR.listener == variableId) {
            setListener((WXLocationsHeaderActionsListener) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((WXLocationsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setListener(@Nullable WXLocationsHeaderActionsListener Listener) {
        this.mListener = Listener;
        synchronized (this) {
            // Bit 0x8 is in no mask in executeBindings, because the listener is read at click
            // time. This rebind therefore changes no views.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable WXLocationsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Marks the view model so every observable is read again and re-registered from the
            // new instance.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // The slots follow the updateRegistration calls: 0 clickable, 1 find-location status, 2
        // action mode.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelCurrentLocHeaderClickable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModelFindCurrentLocationStatus((androidx.databinding.ObservableInt) object, fieldId);
            case 2:
                return onChangeViewModelActionMode((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelCurrentLocHeaderClickable(androidx.databinding.ObservableBoolean ClickableLive, int fieldId) {
        // Only BR._all, which an observable sends on set, marks the slot dirty. The true result
        // then makes the base class request a rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelFindCurrentLocationStatus(androidx.databinding.ObservableInt StatusLive, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelActionMode(androidx.databinding.ObservableInt ActionModeLive, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes the flags and clears them under the lock, so changes during binding schedule
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int androidxDatabindingViewDataBindingSafeUnboxViewModelFindCurrentLocationStatusGet = 0;
        boolean viewModelCurrentLocHeaderClickableLiveGet = false;
        androidx.databinding.ObservableBoolean viewModelCurrentLocHeaderClickableLive = null;
        com.samsung.android.weather.app.locations.viewmodel.WXLocationsViewModel viewModel = mViewModel;
        androidx.databinding.ObservableInt viewModelFindCurrentLocationStatusLive = null;
        androidx.databinding.ObservableInt viewModelActionModeLive = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelActionModeLiveGet = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelActionModeLiveGet1 = false;
        int androidxDatabindingViewDataBindingUnboxViewModelFindCurrentLocationStatusLiveGet1 = 0;
        boolean flagActionModeLiveGetInt0 = false;

        // 0x37 is every bit except the listener bit 0x8, so a listener change alone reads nothing.
        if ((dirtyFlags & 0x37L) != 0) {

            if ((dirtyFlags & 0x31L) != 0) {

                if (viewModel != null) {
                    // read viewModel.currentLocHeaderClickable
                    viewModelCurrentLocHeaderClickableLive = viewModel.currentLocHeaderClickable;
                }
                // Moves slot 0 to the current observable, or stops listening when the view model
                // is null, in which case clickable stays false.
                updateRegistration(0, viewModelCurrentLocHeaderClickableLive);


                if (viewModelCurrentLocHeaderClickableLive != null) {
                    // read viewModel.currentLocHeaderClickable.get()
                    viewModelCurrentLocHeaderClickableLiveGet = viewModelCurrentLocHeaderClickableLive.get();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                if (viewModel != null) {
                    // read viewModel.findCurrentLocationStatus
                    viewModelFindCurrentLocationStatusLive = viewModel.findCurrentLocationStatus;
                }
                // Slot 1 now follows this view model's findCurrentLocationStatus, so each set on
                // it raises bit 0x2.
                updateRegistration(1, viewModelFindCurrentLocationStatusLive);


                if (viewModelFindCurrentLocationStatusLive != null) {
                    // read viewModel.findCurrentLocationStatus.get()
                    androidxDatabindingViewDataBindingUnboxViewModelFindCurrentLocationStatusLiveGet1 = viewModelFindCurrentLocationStatusLive.get();
                }
                // read (viewModel.findCurrentLocationStatus.get() == 1)
                flagActionModeLiveGetInt0 = (androidxDatabindingViewDataBindingUnboxViewModelFindCurrentLocationStatusLiveGet1) == (1);
                if ((dirtyFlags & 0x32L) != 0) {
                    if (flagActionModeLiveGetInt0) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                androidxDatabindingViewDataBindingSafeUnboxViewModelFindCurrentLocationStatusGet = ((flagActionModeLiveGetInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x34L) != 0) {

                if (viewModel != null) {
                    // read viewModel.actionMode
                    viewModelActionModeLive = viewModel.actionMode;
                }
                // Slot 2 follows actionMode, so a change raises bit 0x4 and re-runs only the
                // enabled-state write.
                updateRegistration(2, viewModelActionModeLive);


                if (viewModelActionModeLive != null) {
                    // read viewModel.actionMode.get()
                    androidxDatabindingViewDataBindingSafeUnboxViewModelActionModeLiveGet = viewModelActionModeLive.get();
                }
                // read (viewModel.actionMode.get() == 0)
                androidxDatabindingViewDataBindingSafeUnboxViewModelActionModeLiveGet1 = (androidxDatabindingViewDataBindingSafeUnboxViewModelActionModeLiveGet) == (0);
                if ((dirtyFlags & 0x34L) != 0) {
                    if (androidxDatabindingViewDataBindingSafeUnboxViewModelActionModeLiveGet1) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
            }
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // The header is enabled only when actionMode is not 0. For example, actionMode 0 gives
            // setEnabled(false), and 1 gives setEnabled(true).
            this.locationsCurrentLocationLayout.setEnabled(!androidxDatabindingViewDataBindingSafeUnboxViewModelActionModeLiveGet1);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // Attaches the single shared callback and sets clickability from
            // currentLocHeaderClickable in one step. A false value makes the header not clickable.
            ViewBindingAdapter.setOnClick(this.locationsCurrentLocationLayout, mCallback3, viewModelCurrentLocHeaderClickableLiveGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // The value is computed only under the same 0x32 mask, so this write never uses the
            // default 0.
            this.locationsCurrentLocationProgress.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelFindCurrentLocationStatusGet);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        boolean listenerJavaLangObjectNull = false;
        // Reads the listener at click time, so the one most recently passed to setListener is
        // used. sourceId is not checked, because only one click callback is created.
        com.samsung.android.weather.app.locations.binder.WXLocationsHeaderActionsListener listener = mListener;


        listenerJavaLangObjectNull = (listener) != (null);
        // A click before any listener is set, or after it is set to null, does nothing.
        if (listenerJavaLangObjectNull) {


            listener.onFindCurrentLocation();
        }
    }

}
