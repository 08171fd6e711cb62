/*
 * Binds one saved-location row to its views. It copies a location entity's texts, visibilities and
 * weather icon into the row, and it shows or hides the delete checkbox, reorder handle and
 * current-location drawable according to the view model's action mode and location-service flag.
 * Each setter, and each change of the two observed view-model fields, ORs one bit into mDirtyFlags
 * and asks for a rebind. executeBindings later takes and clears those bits and updates only the
 * views whose inputs changed, using higher derived bits to decide which icon or visibility branch
 * to compute. Clicks, long clicks and checkbox changes are sent to an actions listener that is
 * read at event time.
 */
package com.samsung.android.weather.app.common.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.weather.app.common.BR;
import com.samsung.android.weather.app.common.R;
import com.samsung.android.weather.app.common.generated.callback.OnCheckedChangeListener;
import com.samsung.android.weather.app.common.generated.callback.OnClickListener;
import com.samsung.android.weather.app.common.generated.callback.OnLongClickListener;
import com.samsung.android.weather.app.locations.adapter.WXLocationsRecyclerAdapter;
import com.samsung.android.weather.app.locations.binder.WXLocationsBindings;
import com.samsung.android.weather.app.locations.binder.WXLocationsItemActionsListener;
import com.samsung.android.weather.app.locations.entity.WXLocationsEntity;
import com.samsung.android.weather.app.locations.resource.WXLocationsIcon;
import com.samsung.android.weather.app.locations.viewmodel.WXLocationsViewModel;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class WxLocationsListItemBindingImpl extends WxLocationsListItemBinding
        implements OnCheckedChangeListener.Listener, OnLongClickListener.Listener, OnClickListener.Listener {
    
    /**
     * Null, so mapBindings looks up no included layouts when it collects this row's views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    /**
     * Maps the ids of views that carry no binding expression to slots 13 to 19 of the 20-slot
     * array built by mapBindings. The constructor can then hand those views to the superclass
     * alongside the bound views in slots 0 to 12.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Event wrappers are created once in the constructor and forward to the matching
     * _internalCallback method at the end of this class.
     */
    private final View.OnLongClickListener mCallback8;
    private final View.OnClickListener mCallback7;
    private final CompoundButton.OnCheckedChangeListener mCallback9;
    // bit 0: viewModel.enableLocationService, bit 1: viewModel.actionMode, bit 2: entity,
    // bit 3: listener, bit 4: icon, bit 5: viewModel, bit 6: full rebind
    private long mDirtyFlags = -1L;
    static {
        sViewsWithIds.put(R.id.locations_item_start_guide, 13);
        sViewsWithIds.put(R.id.locations_item_location_info_layout, 14);
        sViewsWithIds.put(R.id.locations_item_location_barrier, 15);
        sViewsWithIds.put(R.id.locations_item_weather_info_layout, 16);
        sViewsWithIds.put(R.id.locations_item_weather_barrier, 17);
        sViewsWithIds.put(R.id.locations_item_high_low_divider, 18);
        sViewsWithIds.put(R.id.locations_item_end_guide, 19);
    }
    /**
     * Collects the row's 20 views into one array whose slot order is the order the private
     * constructor casts from.
     */
    public WxLocationsListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    /**
     * The count 2 is one local field per observed view-model value: enableLocationService
     * registers as field 0 and actionMode as field 1. Each slot is cast to its view type in the
     * order the superclass constructor declares its parameters.
     */
    private WxLocationsListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (com.samsung.android.weather.ui.common.widget.view.WXSizeLimitedTextView) bindings[3]
            , (com.samsung.android.weather.ui.common.widget.view.WXSizeLimitedTextView) bindings[4]
            , (com.samsung.android.weather.app.locations.view.WXCheckableConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.CheckBox) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[19]
            , (com.samsung.android.weather.ui.common.widget.view.WXSizeLimitedTextView) bindings[18]
            , (androidx.constraintlayout.widget.Barrier) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (com.samsung.android.weather.ui.common.widget.view.WXSizeLimitedTextView) bindings[5]
            , (androidx.constraintlayout.widget.Barrier) bindings[17]
            , (android.widget.TextView) bindings[9]
            , (com.samsung.android.weather.ui.common.widget.view.WXSizeLimitedTextView) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (com.samsung.android.weather.ui.common.widget.view.WXSizeLimitedTextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the tags of the thirteen bound views in slots 0 to 12; the id-only views in slots
        // 13 to 19 are not touched.
        this.locationsItemCityName.setTag(null);
        this.locationsItemCityStateCountryName.setTag(null);
        this.locationsItemContainer.setTag(null);
        this.locationsItemCurrentLocationIcon.setTag(null);
        this.locationsItemDeleteCheckbox.setTag(null);
        this.locationsItemProbability.setTag(null);
        this.locationsItemReorderView.setTag(null);
        this.locationsItemTime.setTag(null);
        this.locationsItemWeatherCurrentTemper.setTag(null);
        this.locationsItemWeatherHighTemper.setTag(null);
        this.locationsItemWeatherIcon.setTag(null);
        this.locationsItemWeatherLowTemper.setTag(null);
        this.locationsItemWeatherText.setTag(null);
        // Stores this binding on the root view so the binding can be found again from that view.
        setRootTag(root);
        // Source ids 3, 2 and 1 are handed to the wrappers, but each _internalCallback handler
        // ignores sourceId, since each serves a single view event.
        mCallback9 = new OnCheckedChangeListener(this, 3);
        mCallback8 = new OnLongClickListener(this, 2);
        mCallback7 = new OnClickListener(this, 1);
        // Replaces the all-ones initial value of mDirtyFlags with the full-rebind bit. The first
        // executeBindings then fills every view and installs the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x40 alone is enough, because every view-update
                // mask in executeBindings includes it, either directly or through the derived bits
                // it leads to.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from a setter, an observed field change or invalidateAll, means
            // executeBindings still has views to update.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns false for any variable id this layout does not declare, so the caller can tell
        // the value was not taken.
        boolean variableSet = true;
        if (BR.entity == variableId) {
            setEntity((com.samsung.android.weather.app.locations.entity.WXLocationsEntity) variable);
        }
        else if (BR.listener == variableId) {
            setListener((com.samsung.android.weather.app.locations.binder.WXLocationsItemActionsListener) variable);
        }
        else if (BR.icon == variableId) {
            setIcon((com.samsung.android.weather.app.locations.resource.WXLocationsIcon) variable);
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
    public void setEntity(com.samsung.android.weather.app.locations.entity.WXLocationsEntity Entity) {
        // Bit 0x4 reruns the entity-text block, the action-mode block and the reorder visibility.
        // It does not rerun the location-service drawable (mask 0x71), the delete checkbox and
        // time lines (mask 0x62) or the reorder icon (mask 0x50).
        this.mEntity = Entity;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.entity);
        super.requestRebind();
    }
    @Override
    public void setListener(com.samsung.android.weather.app.locations.binder.WXLocationsItemActionsListener Listener) {
        // Bit 0x8 appears in no mask in executeBindings, so a new listener changes no view. The
        // click, long-click and checked handlers read mListener only when an event fires.
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    @Override
    public void setIcon(com.samsung.android.weather.app.locations.resource.WXLocationsIcon Icon) {
        // Bit 0x10 reruns the reorder-icon block (mask 0x50) and the location-service block (mask
        // 0x71). The location-service block picks the GPS or GPS-disabled drawable from the new
        // icon set.
        this.mIcon = Icon;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.icon);
        super.requestRebind();
    }
    @Override
    public void setViewModel(com.samsung.android.weather.app.locations.viewmodel.WXLocationsViewModel ViewModel) {
        // Bit 0x20 reruns every block that reads the view model (masks 0x66, 0x62 and 0x71). That
        // also re-registers the two observed fields on the new view model's observables.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index passed to updateRegistration in executeBindings: 0 for
        // enableLocationService, 1 for actionMode. Returning true tells the framework a rebind is
        // needed; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEnableLocationService((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelActionMode((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEnableLocationService(androidx.databinding.ObservableBoolean ViewModelEnableLocationService, int fieldId) {
        // Only a whole-value change (BR._all) marks bit 0x1 and requests a rebind; any other field
        // id is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelActionMode(androidx.databinding.ObservableInt ViewModelActionMode, int fieldId) {
        // Same rule as for enableLocationService, but marks bit 0x2 so that the
        // action-mode-dependent views are recomputed.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the pending bits under the lock. A change arriving while views are
        // being updated then sets fresh bits for a later pass instead of being wiped by this one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The variables are read once into locals, so the whole pass works from one set of values
        // even if a setter runs meanwhile.
        WXLocationsEntity entity = mEntity;
        WXLocationsIcon icon = mIcon;
        WXLocationsViewModel viewModel = mViewModel;
        int deleteCheckboxVisibility = 0;
        int massVisibility = 0;
        int currentLocationIconVisibility = 0;
        String entityCurrentTemp = null;
        String entityCityName = null;
        String entityLowTemp = null;
        String entityStateNCountryName = null;
        String entityTts = null;
        String entityWeatherText = null;
        String entityPrecipitationText = null;
        String entityHighTemp = null;
        String entityCurrentDateNTime = null;
        boolean entityIsMass = false;
        boolean entityIsCurrentLocation = false;

        // 0x44 is contained in 0x66, so only the second test decides: entity values are read only
        // when the entity changed or on a full rebind. With a null entity every text stays null
        // and both flags stay false, so the texts are cleared and the mass and current-location
        // views become GONE.
        if ((dirtyFlags & 0x66L) != 0 && (dirtyFlags & 0x44L) != 0) {
                if (entity != null) {
                    entityCurrentTemp = entity.getCurrentTemp();
                    entityCityName = entity.getCityName();
                    entityLowTemp = entity.getLowTemp();
                    entityStateNCountryName = entity.getStateNCountryName();
                    entityIsMass = entity.isMass();
                    entityIsCurrentLocation = entity.isCurrentLocation();
                    entityTts = entity.getTts();
                    entityWeatherText = entity.getWeatherText();
                    entityPrecipitationText = entity.getPrecipitationText();
                    entityHighTemp = entity.getHighTemp();
                    entityCurrentDateNTime = entity.getCurrentDateNTime();
                }
            if ((dirtyFlags & 0x44L) != 0) {
                if(entityIsMass) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x44L) != 0) {
                if(entityIsCurrentLocation) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
                // entity.isMass ? View.VISIBLE : View.GONE
                massVisibility = (entityIsMass) ? (View.VISIBLE) : (View.GONE);
                // entity.isCurrentLocation ? View.VISIBLE : View.GONE
                currentLocationIconVisibility = (entityIsCurrentLocation) ? (View.VISIBLE) : (View.GONE);
        }
        Drawable iconReorderIcon = null;
        // Mask 0x50 means only an icon change or a full rebind refetches the reorder drawable. A
        // null icon set leaves it null, which clears the image.
        if ((dirtyFlags & 0x50L) != 0) {
                if (icon != null) {
                    iconReorderIcon = icon.getReorderIcon();
                }
        }
        boolean viewModelEnableLocationServiceValue = false;
        int viewModelActionModeValue = 0;
        boolean viewModelActionModeIsNormal = false;
        int timeMaxLines = 0;
        ObservableBoolean viewModelEnableLocationService = null;
        ObservableInt viewModelActionMode = null;
        // Mask 0x77 covers every input of the two view-model blocks below. An entity change (0x4)
        // alone still enters, through the action-mode block, because the reorder visibility
        // depends on both.
        if ((dirtyFlags & 0x77L) != 0) {
                if ((dirtyFlags & 0x71L) != 0) {
                        if (viewModel != null) {
                            viewModelEnableLocationService = viewModel.enableLocationService;
                        }
                        // Points local field 0 at the current view model's enableLocationService,
                        // so a later change to it reaches onFieldChange with id 0. With a null
                        // view model the value stays false.
                        updateRegistration(0, viewModelEnableLocationService);
                        if (viewModelEnableLocationService != null) {
                            viewModelEnableLocationServiceValue = viewModelEnableLocationService.get();
                        }
                    if((dirtyFlags & 0x71L) != 0) {
                        // Sets one of two derived bits so that only the drawable actually shown is
                        // fetched below. True sets 0x40000 for the GPS icon; false sets 0x20000
                        // for the GPS-disabled icon.
                        if(viewModelEnableLocationServiceValue) {
                                dirtyFlags |= 0x40000L;
                        }
                        else {
                                dirtyFlags |= 0x20000L;
                        }
                    }
                }
            if ((dirtyFlags & 0x66L) != 0) {
                        if (viewModel != null) {
                            viewModelActionMode = viewModel.actionMode;
                        }
                        // Same registration for actionMode as local field 1. With a null view
                        // model the value stays 0, so the row is treated as being in normal mode.
                        updateRegistration(1, viewModelActionMode);
                        if (viewModelActionMode != null) {
                            viewModelActionModeValue = viewModelActionMode.get();
                        }
                        // action mode 0 is the normal (non-edit) mode
                        viewModelActionModeIsNormal = (viewModelActionModeValue) == (0);
                    if((dirtyFlags & 0x62L) != 0) {
                        if(viewModelActionModeIsNormal) {
                                dirtyFlags |= 0x100100L;
                        }
                        else {
                                dirtyFlags |= 0x80080L;
                        }
                    }
                        if((dirtyFlags & 0x66L) != 0) {
                        // Bit 0x4000 is set only in normal mode. It makes the block below read the
                        // entity's total count, which only the normal-mode reorder visibility
                        // needs.
                        if(viewModelActionModeIsNormal) {
                                dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x2000L;
                        }
                    }
                        // Example: action mode 0 gives a VISIBLE delete checkbox and a one-line
                        // time. Any other mode, such as 1, gives GONE and two lines.
                        if((dirtyFlags & 0x62L) != 0) {
                        deleteCheckboxVisibility = (viewModelActionModeIsNormal) ? (View.VISIBLE) : (View.GONE);
                        timeMaxLines = (viewModelActionModeIsNormal) ? (1) : (2);
                    }
            }
        }
        int reorderViewNormalVisibility = 0;
        // Runs only in normal mode. With a single saved location (total count 1) the reorder
        // handle is INVISIBLE, keeping its space; with a count of 3 it is VISIBLE. A null entity
        // counts as not one, giving VISIBLE.
        if ((dirtyFlags & 0x4000L) != 0) {
                    boolean entityTotalCountIsOne = false;
                if (entity != null) {
                    entityTotalCountIsOne = (entity.getTotalCount()) == (1);
                }
                    if((dirtyFlags & 0x4000L) != 0) {
                        if(entityTotalCountIsOne) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }
            // entity.totalCount == 1 ? View.INVISIBLE : View.VISIBLE
            reorderViewNormalVisibility = ((entityTotalCountIsOne) ? (View.INVISIBLE) : (View.VISIBLE));
        }
        Drawable iconGPSIcon = null;
        Drawable iconGPSDisabledIcon = null;
        // Fetches at most one of the two GPS drawables: the one whose derived bit was set above. A
        // null icon set leaves both null.
        if ((dirtyFlags & 0x60000L) != 0) {
                if ((dirtyFlags & 0x40000L) != 0) {
                        if (icon != null) {
                            iconGPSIcon = icon.getGPSIcon();
                        }
                }
                if ((dirtyFlags & 0x20000L) != 0) {
                        if (icon != null) {
                            iconGPSDisabledIcon = icon.getGPSDisabledIcon();
                        }
                }
        }
        int reorderViewVisibility = 0;
        // Outside normal mode the reorder handle is GONE whatever the count; in normal mode it
        // takes the count-based value worked out above.
        if ((dirtyFlags & 0x66L) != 0) {
                reorderViewVisibility = (viewModelActionModeIsNormal) ? (reorderViewNormalVisibility) : (View.GONE);
        }
        Drawable currentLocationIconDrawable = null;
        if ((dirtyFlags & 0x71L) != 0) {
                // Example: with the service enabled the GPS icon is shown, and with it disabled
                // the GPS-disabled icon is shown.
                currentLocationIconDrawable = (viewModelEnableLocationServiceValue) ? (iconGPSIcon) : (iconGPSDisabledIcon);
        }

        // Entity values reach the views only when the entity changed or on a full rebind. The
        // precipitation and weather texts share the mass visibility, so both show only when isMass
        // is true.
        if ((dirtyFlags & 0x44L) != 0) {
            TextViewBindingAdapter.setText(this.locationsItemCityName, entityCityName);
            TextViewBindingAdapter.setText(this.locationsItemCityStateCountryName, entityStateNCountryName);
            this.locationsItemCurrentLocationIcon.setVisibility(currentLocationIconVisibility);
            TextViewBindingAdapter.setText(this.locationsItemProbability, entityPrecipitationText);
            this.locationsItemProbability.setVisibility(massVisibility);
            TextViewBindingAdapter.setText(this.locationsItemTime, entityCurrentDateNTime);
            TextViewBindingAdapter.setText(this.locationsItemWeatherCurrentTemper, entityCurrentTemp);
            TextViewBindingAdapter.setText(this.locationsItemWeatherHighTemper, entityHighTemp);
            WXLocationsBindings.bindLocationsItemWeatherIcon(this.locationsItemWeatherIcon, entity);
            TextViewBindingAdapter.setText(this.locationsItemWeatherLowTemper, entityLowTemp);
            TextViewBindingAdapter.setText(this.locationsItemWeatherText, entityWeatherText);
            this.locationsItemWeatherText.setVisibility(massVisibility);
            // The container's content description is set to the entity's TTS text only when the
            // build SDK level is at least 4.
            if(getBuildSdkInt() >= 4) {
                this.locationsItemContainer.setContentDescription(entityTts);
            }
        }
        // Listeners are installed only on a full rebind. Because the handlers look up mListener
        // and mEntity per event, later setter calls need no reinstall.
        if ((dirtyFlags & 0x40L) != 0) {
            this.locationsItemContainer.setOnClickListener(mCallback7);
            this.locationsItemContainer.setOnLongClickListener(mCallback8);
            // Passes null as the second listener, so only mCallback9 is attached to the checkbox.
            CompoundButtonBindingAdapter.setListeners(this.locationsItemDeleteCheckbox, mCallback9, null);
        }
        if ((dirtyFlags & 0x66L) != 0) {
                // Hands the container, checkbox, weather-info layout, reorder view, raw action
                // mode and entity to the adapter's helper. The reorder visibility is set after
                // that call, so this binding's value is the last one applied to that view.
                WXLocationsRecyclerAdapter.updateStatusByActionMode(this.locationsItemContainer, this.locationsItemDeleteCheckbox, this.locationsItemWeatherInfoLayout, this.locationsItemReorderView, viewModelActionModeValue, entity);
            this.locationsItemReorderView.setVisibility(reorderViewVisibility);
        }
        if ((dirtyFlags & 0x71L) != 0) {
                // Runs when enableLocationService, the icon set, the view model or a full rebind
                // changed; a null drawable clears the image.
                ImageViewBindingAdapter.setImageDrawable(this.locationsItemCurrentLocationIcon, currentLocationIconDrawable);
        }
        // Recomputed only on action-mode, view-model or full-rebind changes, not on entity
        // changes.
        if ((dirtyFlags & 0x62L) != 0) {
                this.locationsItemDeleteCheckbox.setVisibility(deleteCheckboxVisibility);
                this.locationsItemTime.setMaxLines(timeMaxLines);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.locationsItemReorderView, iconReorderIcon);
        }

    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        WXLocationsItemActionsListener listener = mListener;
        // Reads the listener and entity at click time. The listener receives the container rather
        // than the clicked view argument, and nothing happens when no listener is set.
        WXLocationsEntity entity = mEntity;

        boolean listenerNotNull = (listener) != (null);
        if (listenerNotNull) {
            listener.onClickListener(locationsItemContainer, entity);
        }
    }
    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        WXLocationsItemActionsListener listener = mListener;
        // Defaults to false, so with no listener the long click is reported as not handled;
        // otherwise the listener's own result is returned.
        boolean listenerOnLongClickListenerLocationsItemContainerEntity = false;
        WXLocationsEntity entity = mEntity;

        boolean listenerNotNull = (listener) != (null);
        if (listenerNotNull) {
            listenerOnLongClickListenerLocationsItemContainerEntity = listener.onLongClickListener(locationsItemContainer, entity);
        }
        return listenerOnLongClickListenerLocationsItemContainerEntity;
    }
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        WXLocationsItemActionsListener listener = mListener;
        // Passes the container, the new checked state from the checkbox event and the current
        // entity; the checkbox itself is not passed on.
        WXLocationsEntity entity = mEntity;

        if (listener != null) {
            listener.onCheckedChanged(locationsItemContainer, callbackArg_1, entity);
        }
    }
}
