/*
 * Keeps a select-all header row in step with a locations view model and an action-bar listener.
 * Setters and observable-field callbacks OR bits into mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits and updates only the affected parts of the
 * checkbox, its layout and the selected-count text. Each of the four observable view-model fields
 * has a local field id (0 to 3) and its own bit; bit 0x20 marks a new view model and bit 0x40 a
 * full rebind. A click on the checkbox layout runs through mCallback5 into
 * _internalCallbackOnClick, which forwards it to whatever listener is set at that moment.
 */
package com.samsung.android.weather.app.common.databinding;

import android.view.View;

import com.samsung.android.weather.app.common.BR;

public class WxLocationsSelectAllBindingImpl extends WxLocationsSelectAllBinding implements com.samsung.android.weather.app.common.generated.callback.OnClickListener.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the selected-text view id to slot 4 of the bindings array, which is why the
        // constructor casts bindings[4] to a TextView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.samsung.android.weather.app.common.R.id.select_all_selected_text, 4);
    }
    // listeners
    private final View.OnClickListener mCallback5;

    public WxLocationsSelectAllBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Collects 5 views into an array indexed 0 to 4; the fixed indexes must match the casts in
        // the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private WxLocationsSelectAllBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 passed here is the local field count, matching the four ids (0 to 3) that
        // onFieldChange and updateRegistration use.
        super(bindingComponent, root, 4
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.samsung.android.weather.ui.common.widget.view.WXSizeLimitedTextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.selectAllCheckbox.setTag(null);
        this.selectAllCheckboxLayout.setTag(null);
        this.selectAllLayout.setTag(null);
        this.selectAllSelectedCount.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new com.samsung.android.weather.app.common.generated.callback.OnClickListener(this, 1);
        // Sets the full-rebind bit so the first executeBindings pass writes every view value and
        // the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is assigned rather than ORed, because 0x40 alone is enough: every mask
                // in executeBindings (0x61, 0x62, 0x64, 0x68 and 0x40) contains it.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Returns false for any other id, so the caller can tell that this layout has no variable
        // with that id.
        if (BR.listener == variableId) {
            setListener((com.samsung.android.weather.app.locations.binder.WXLocationsActionBarActionsListener) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.samsung.android.weather.app.locations.viewmodel.WXLocationsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(com.samsung.android.weather.app.locations.binder.WXLocationsActionBarActionsListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // No mask in executeBindings tests 0x10, because the listener is read only when a
            // click happens. This bit keeps hasPendingBindings true only until the next pass
            // clears it.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    @Override
    public void setViewModel(com.samsung.android.weather.app.locations.viewmodel.WXLocationsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is in all four field masks, so a new view model makes the next pass read
            // all four fields again and register observers on the new objects.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration in executeBindings: 0 is alpha, 1 is
        // count, 2 is check status and 3 is description. Returning true signals that a dirty bit
        // was set.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSelectCountTxtAlpha((androidx.databinding.ObservableFloat) object, fieldId);
            case 1 :
                return onChangeViewModelSelectedCount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelSelectAllCheckStatus((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelSelectAllCheckDescription((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSelectCountTxtAlpha(androidx.databinding.ObservableFloat ViewModelSelectCountTxtAlpha, int fieldId) {
        // Only a BR._all notification marks the field dirty; any other property id returns false
        // and leaves the flags unchanged.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectedCount(androidx.databinding.ObservableField<java.lang.String> ViewModelSelectedCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectAllCheckStatus(androidx.databinding.ObservableBoolean ViewModelSelectAllCheckStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectAllCheckDescription(androidx.databinding.ObservableField<java.lang.String> ViewModelSelectAllCheckDescription, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A change that arrives during the pass
        // sets a fresh bit for the next pass and is not wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSelectedCountGet = null;
        float viewModelSelectCountTxtAlphaGet = 0;
        java.lang.String viewModelSelectAllCheckDescriptionGet = null;
        boolean viewModelSelectAllCheckStatusGet = false;
        com.samsung.android.weather.app.locations.viewmodel.WXLocationsViewModel viewModel = mViewModel;
        androidx.databinding.ObservableBoolean viewModelSelectAllCheckStatus = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSelectedCount = null;
        androidx.databinding.ObservableFloat viewModelSelectCountTxtAlpha = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSelectAllCheckDescription = null;

        // 0x6f is bits 0 to 3 plus 0x20 and 0x40. When only the listener bit 0x10 is set, the
        // view-model reads are skipped.
        if ((dirtyFlags & 0x6fL) != 0) {


            // 0x61 is alpha (0x1), view model (0x20) and full rebind (0x40). For example, a
            // selectedCount change alone gives 0x2 & 0x61 = 0, so alpha is not read again.
            if ((dirtyFlags & 0x61L) != 0) {
                            if (viewModel != null) {
                                // read viewModel.selectCountTxtAlpha
                                viewModelSelectCountTxtAlpha = viewModel.selectCountTxtAlpha;
                            }
                        // Registers local field 0 on the object just read, so its later changes
                        // reach onFieldChange with id 0.
                        updateRegistration(0, viewModelSelectCountTxtAlpha);


                        if (viewModelSelectCountTxtAlpha != null) {
                            // read viewModel.selectCountTxtAlpha.get()
                            viewModelSelectCountTxtAlphaGet = viewModelSelectCountTxtAlpha.get();
                        }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                            if (viewModel != null) {
                                // read viewModel.selectAllCheckDescription
                                viewModelSelectAllCheckDescription = viewModel.selectAllCheckDescription;
                            }
                        updateRegistration(3, viewModelSelectAllCheckDescription);


                        // If the view model or the field is null, the description stays null and
                        // is applied as a null content description.
                        if (viewModelSelectAllCheckDescription != null) {
                            // read viewModel.selectAllCheckDescription.get()
                            viewModelSelectAllCheckDescriptionGet = viewModelSelectAllCheckDescription.get();
                        }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                            if (viewModel != null) {
                                // read viewModel.selectAllCheckStatus
                                viewModelSelectAllCheckStatus = viewModel.selectAllCheckStatus;
                            }
                        updateRegistration(2, viewModelSelectAllCheckStatus);


                        // If the view model or the field is null, the status stays false and the
                        // checkbox is set unchecked.
                        if (viewModelSelectAllCheckStatus != null) {
                            // read viewModel.selectAllCheckStatus.get()
                            viewModelSelectAllCheckStatusGet = viewModelSelectAllCheckStatus.get();
                        }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                            if (viewModel != null) {
                                // read viewModel.selectedCount
                                viewModelSelectedCount = viewModel.selectedCount;
                            }
                        updateRegistration(1, viewModelSelectedCount);


                        // If the view model or the field is null, the count stays null and is
                        // passed to setText.
                        if (viewModelSelectedCount != null) {
                            // read viewModel.selectedCount.get()
                            viewModelSelectedCountGet = viewModelSelectedCount.get();
                        }
            }
        }
        // Each view write uses the same mask as its read above, so a value is written only in a
        // pass that read it again.
        if ((dirtyFlags & 0x64L) != 0) {
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.selectAllCheckbox, viewModelSelectAllCheckStatusGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {
                // The content description is written only when the build SDK level is 4 or higher;
                // the alpha below needs level 11.
                if (getBuildSdkInt() >= 4) {
                    this.selectAllCheckboxLayout.setContentDescription(viewModelSelectAllCheckDescriptionGet);
                }
        }
        // Only the full-rebind bit attaches the callback. A listener change needs no reattachment,
        // because the callback reads mListener when clicked.
        if ((dirtyFlags & 0x40L) != 0) {
                this.selectAllCheckboxLayout.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0x61L) != 0) {
                if (getBuildSdkInt() >= 11) {
                    this.selectAllSelectedCount.setAlpha(viewModelSelectCountTxtAlphaGet);
                }
        }
        if ((dirtyFlags & 0x62L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.selectAllSelectedCount, viewModelSelectedCountGet);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener.selectAllClicked(callbackArg_0,binding.selectAllCheckbox)
        com.samsung.android.weather.app.locations.binder.WXLocationsActionBarActionsListener listener = mListener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;



        // sourceId is not checked, because the only callback here is created with id 1.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {




            // The click lands on the checkbox layout, so callbackArg_0 is that layout. The
            // checkbox is passed separately so the listener gets it too.
            listener.selectAllClicked(callbackArg_0, selectAllCheckbox);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.selectCountTxtAlpha
        flag 1 (0x2L): viewModel.selectedCount
        flag 2 (0x4L): viewModel.selectAllCheckStatus
        flag 3 (0x8L): viewModel.selectAllCheckDescription
        flag 4 (0x10L): listener
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): full rebind
    flag mapping end*/
}
