/*
 * Binds the locations status indicator layout: a provider logo and text, a last-update label and
 * area, and a refresh button with a progress bar. Five variables (entity, listener, icon,
 * activity, view model) come in through setters or setVariable. Each setter stores the value, ORs
 * a bit into mDirtyFlags and requests a rebind, and executeBindings later consumes those bits to
 * push only the affected values into the views. The view model's refreshStatus ObservableInt is
 * observed in local field slot 0, so its changes also mark the binding dirty. Clicks go through
 * numbered OnClickListener callbacks to _internalCallbackOnClick, which reads the listener and
 * entity at click time.
 */
package com.samsung.android.weather.app.common.databinding;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.weather.app.common.BR;
import com.samsung.android.weather.app.common.R;
import com.samsung.android.weather.app.common.generated.callback.OnClickListener;
import com.samsung.android.weather.app.locations.binder.WXStatusIndicatorViewActionsListener;
import com.samsung.android.weather.app.locations.entity.WXStatusIndicatorEntity;
import com.samsung.android.weather.app.locations.resource.WXLocationsIcon;
import com.samsung.android.weather.app.locations.view.WXStatusIndicatorView;
import com.samsung.android.weather.app.locations.viewmodel.WXLocationsViewModel;
import com.samsung.android.weather.ui.common.widget.view.WXLogoImageView;
import com.samsung.android.weather.ui.common.widget.view.WXSizeLimitedTextView;

import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class WxLocationsStatusIndicatorBindingImpl extends WxLocationsStatusIndicatorBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps three layout ids to binding slots 7 to 9; these views are found by id rather than by
     * binding tag, and none of them receives data.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.locations_status_indicator_cp_logo_layout, 7);
        sViewsWithIds.put(R.id.locations_status_indicator_last_update_layout, 8);
        sViewsWithIds.put(R.id.locations_status_indicator_progress_layout, 9);
    }

    // listeners
    private final View.OnClickListener mCallback11;
    private final View.OnClickListener mCallback13;
    private final View.OnClickListener mCallback12;
    private final View.OnClickListener mCallback10;
    /**
     * Bit field of pending work: 0x1 refresh status changed, 0x2 entity, 0x4 listener, 0x8 icon,
     * 0x10 activity, 0x20 view model, 0x40 full rebind. The bits 0x80 to 0x400 are only set on the
     * local copy inside executeBindings. It starts with every bit set, and the constructor's
     * invalidateAll then narrows it to 0x40.
     */
    private long mDirtyFlags = -1L;

    public WxLocationsStatusIndicatorBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated hierarchy and fills a ten-slot array, putting tagged
        // views at their binding index and the three id-only views at 7, 8 and 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private WxLocationsStatusIndicatorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; the refresh status ObservableInt uses slot
        // 0.
        super(bindingComponent, root, 1
                , (FrameLayout) bindings[0]
                , (WXLogoImageView) bindings[2]
                , (FrameLayout) bindings[7]
                , (WXSizeLimitedTextView) bindings[1]
                , (ImageView) bindings[6]
                , (FrameLayout) bindings[8]
                , (WXSizeLimitedTextView) bindings[3]
                , (FrameLayout) bindings[9]
                , (ImageView) bindings[4]
                , (ProgressBar) bindings[5]
        );
        // Removes the binding tags that mapBindings used to find these views, now that each is
        // held in a field.
        this.locationsStatusIndicatorContainer.setTag(null);
        this.locationsStatusIndicatorCpLogo.setTag(null);
        this.locationsStatusIndicatorCpText.setTag(null);
        this.locationsStatusIndicatorLastUpdateArea.setTag(null);
        this.locationsStatusIndicatorLastUpdateText.setTag(null);
        this.locationsStatusIndicatorUpdateButton.setTag(null);
        this.locationsStatusIndicatorUpdateProgress.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback13 = new OnClickListener(this, 4);
        this.mCallback11 = new OnClickListener(this, 2);
        this.mCallback12 = new OnClickListener(this, 3);
        this.mCallback10 = new OnClickListener(this, 1);
        // Schedules the first bind so the click listeners and all variable-driven values are
        // applied even if no setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags instead of ORing into them, because 0x40 alone is part of every
            // mask tested in executeBindings and so redraws everything.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the 0x1 that a refresh status change sets
            // without calling requestRebind itself.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int index, Object value) {
        // Returns false for an id this layout does not declare; a value of the wrong type throws
        // ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.entity == index) {
            setEntity((WXStatusIndicatorEntity) value);
        } else if (BR.listener == index) {
            setListener((WXStatusIndicatorViewActionsListener) value);
        } else if (BR.icon == index) {
            setIcon((WXLocationsIcon) value);
        } else if (BR.activity == index) {
            setActivity((Activity) value);
        } else if (BR.viewModel == index) {
            setViewModel((WXLocationsViewModel) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setEntity(WXStatusIndicatorEntity Entity) {
        this.mEntity = Entity;
        synchronized (this) {
            // The entity feeds the text, scale type, logo, provider text and refresh state, so bit
            // 0x2 appears in the masks 0x42, 0x63, 0x72 and 0x73.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.entity);
        super.requestRebind();
    }

    @Override
    public void setListener(WXStatusIndicatorViewActionsListener Listener) {
        this.mListener = Listener;
        synchronized (this) {
            // No view reads the listener during binding, because the click callbacks fetch
            // mListener when a click happens; bit 0x4 is in no executeBindings mask.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    public void setIcon(WXLocationsIcon Icon) {
        this.mIcon = Icon;
        synchronized (this) {
            // Bit 0x8 drives only the refresh button drawable, through mask 0x48.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.icon);
        super.requestRebind();
    }

    @Override
    public void setActivity(android.app.Activity Activity) {
        this.mActivity = Activity;
        synchronized (this) {
            // The activity is only handed to the logo and provider text helpers, through mask
            // 0x72.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    @Override
    public void setViewModel(WXLocationsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // A new view model changes which refreshStatus is observed and what the logo and text
            // helpers receive, through masks 0x63 and 0x72.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field, registered in executeBindings through
        // updateRegistration(0, ...).
        switch (localFieldId) {
            case 0:
                return onChangeViewModelRefreshStatus((ObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelRefreshStatus(ObservableInt viewModelRefreshStatus, int fieldId) {
        // Only BR._all marks the binding dirty; returning true lets ViewDataBinding schedule the
        // rebind, so this method does not request one itself.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setter that runs meanwhile sets
        // bits for the next pass and its change is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WXStatusIndicatorEntity entity = mEntity;
        WXLocationsIcon icon = mIcon;
        Activity activity = mActivity;
        WXLocationsViewModel viewModel = mViewModel;
        int refreshStatus = 0;
        boolean entityIsNull = false;
        String entityUpdateText = null;
        String entityUpdateTextDescription = null;
        ImageView.ScaleType cpLogoScaleType = null;

        // Mask 0x73 covers every input of the entity-derived locals: full rebind, entity,
        // activity, view model or refresh status.
        if ((dirtyFlags & 0x73L) != 0) {
            if ((dirtyFlags & 0x42L) != 0) {
                boolean entityIsRTL = false;
                if (entity != null) {
                    // read entity.getUpdateText()
                    entityUpdateText = entity.getUpdateText();
                    // read entity.getUpdateTextDescription()
                    entityUpdateTextDescription = entity.getUpdateTextDescription();
                    // read entity.isRTL()
                    entityIsRTL = entity.isRTL();
                }
                if ((dirtyFlags & 0x42L) != 0) {
                    // A right-to-left entity pins the logo to the end edge with FIT_END, and any
                    // other entity pins it to the start with FIT_START. A null entity leaves
                    // entityIsRTL false and so counts as left-to-right.
                    if (entityIsRTL) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                // read entity.isRTL() ? FIT_END : FIT_START
                cpLogoScaleType = entityIsRTL ? ImageView.ScaleType.FIT_END : ImageView.ScaleType.FIT_START;
            }
            if ((dirtyFlags & 0x63L) != 0) {
                // read entity == null
                entityIsNull = entity == null;
                if ((dirtyFlags & 0x63L) != 0) {
                    // Bit 0x200 means an entity exists, and it is the only case in which the view
                    // model's refresh status is read below.
                    if (entityIsNull) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
            }
        }

        // read icon.getRefreshIcon()
        Drawable iconRefreshIcon = ((dirtyFlags & 0x48L) != 0 && icon != null) ? icon.getRefreshIcon() : null;

        // This stays 0 when the entity is null, the view model is null, or its refreshStatus is
        // null.
        int viewModelRefreshStatusGet = 0;
        if ((dirtyFlags & 0x200L) != 0) {
            ObservableInt viewModelRefreshStatus = null;
            if (viewModel != null) {
                // read viewModel.refreshStatus
                viewModelRefreshStatus = viewModel.refreshStatus;
            }
            // Observes the current ObservableInt in slot 0 so that its later set() calls reach
            // onFieldChange.
            updateRegistration(0, viewModelRefreshStatus);
            if (viewModelRefreshStatus != null) {
                // read viewModel.refreshStatus.get()
                viewModelRefreshStatusGet = viewModelRefreshStatus.get();
            }
        }

        // Example: with an entity present and refreshStatus holding 2, refreshStatus becomes 2;
        // after setEntity(null) it becomes -1, whatever the view model holds.
        if ((dirtyFlags & 0x63L) != 0) {
            // without an entity the refresh status is -1
            refreshStatus = entityIsNull ? -1 : viewModelRefreshStatusGet;
        }
        // Listeners are attached only on a full rebind: provider text gets id 1, provider logo 2,
        // update button 3 and last update area 4.
        if ((dirtyFlags & 0x40L) != 0) {
            this.locationsStatusIndicatorCpLogo.setOnClickListener(mCallback11);
            this.locationsStatusIndicatorCpText.setOnClickListener(mCallback10);
            this.locationsStatusIndicatorLastUpdateArea.setOnClickListener(mCallback13);
            this.locationsStatusIndicatorUpdateButton.setOnClickListener(mCallback12);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            this.locationsStatusIndicatorCpLogo.setScaleType(cpLogoScaleType);
            TextViewBindingAdapter.setText(this.locationsStatusIndicatorLastUpdateText, entityUpdateText);
            // setContentDescription needs API 4; it gives accessibility services the description
            // text instead of the visible update text.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.locationsStatusIndicatorLastUpdateText.setContentDescription(entityUpdateTextDescription);
            }
        }
        if ((dirtyFlags & 0x72L) != 0) {
            // Static helpers on WXStatusIndicatorView draw the logo and provider text from the
            // activity, entity and view model together, so a change to any of the three redraws
            // both.
            WXStatusIndicatorView.setStatusIndicatorLogoImage(this.locationsStatusIndicatorCpLogo, activity, entity, viewModel);
            WXStatusIndicatorView.setStatusIndicatorCpText(this.locationsStatusIndicatorCpText, activity, entity, viewModel);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.locationsStatusIndicatorUpdateButton, iconRefreshIcon);
        }
        if ((dirtyFlags & 0x63L) != 0) {
            // One helper call uses the same refresh status to drive the progress bar, the refresh
            // button and the last update area.
            WXStatusIndicatorView.bindRefreshStatus(this.locationsStatusIndicatorUpdateProgress, refreshStatus, this.locationsStatusIndicatorUpdateButton, this.locationsStatusIndicatorLastUpdateArea);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // listener
        WXStatusIndicatorViewActionsListener listener = mListener;
        // entity.getUrl()
        java.lang.String entityUrl = null;
        // listener != null
        boolean listenerJavaLangObjectNull1 = false;
        // entity != null
        boolean entityJavaLangObjectNull = false;
        // entity
        WXStatusIndicatorEntity entity = mEntity;
        // listener != null && entity != null
        boolean listenerJavaLangObjectNullEntityJavaLangObjectNullCastMask = false;


        // Ids 1 and 2 (provider text and logo) open the provider home with the entity URL and do
        // nothing unless both the listener and the entity are set. Ids 3 and 4 (update button and
        // last update area) request a refresh and need only the listener.
        switch (sourceId) {
            case 1: {
                listenerJavaLangObjectNull1 = (listener) != (null);
                entityJavaLangObjectNull = (entity) != (null);
                listenerJavaLangObjectNullEntityJavaLangObjectNullCastMask = ((listenerJavaLangObjectNull1) & (entityJavaLangObjectNull));

                if (listenerJavaLangObjectNullEntityJavaLangObjectNullCastMask) {
                    entityUrl = entity.getUrl();
                    listener.goToCpHome(callbackArg_0, entityUrl);
                }
                break;
            }
            case 2: {
                listenerJavaLangObjectNull1 = (listener) != (null);
                entityJavaLangObjectNull = (entity) != (null);
                listenerJavaLangObjectNullEntityJavaLangObjectNullCastMask = ((listenerJavaLangObjectNull1) & (entityJavaLangObjectNull));

                if (listenerJavaLangObjectNullEntityJavaLangObjectNullCastMask) {
                    entityUrl = entity.getUrl();
                    listener.goToCpHome(callbackArg_0, entityUrl);
                }
                break;
            }
            case 3: {
                listenerJavaLangObjectNull = (listener) != (null);

                if (listenerJavaLangObjectNull) {
                    listener.onRefreshClicked();
                }
                break;
            }
            case 4: {
                listenerJavaLangObjectNull = (listener) != (null);

                if (listenerJavaLangObjectNull) {
                    listener.onRefreshClicked();
                }
                break;
            }
        }
    }
}
