/*
 * Binds one row of a location picker list: it copies a location entity's texts and flags into the
 * row's views, picks the GPS drawable from the view model's location-service switch, sets the
 * radio button from the view model's select key, limits the time text's lines by action mode, and
 * forwards container clicks to the listener. Setters and observable changes only set bits in
 * mDirtyFlags and request a rebind. executeBindings then takes and clears those bits under the
 * lock and updates only the views whose bit masks intersect them. The constructor ends with
 * invalidateAll, so the first pass updates every view.
 */
package com.samsung.android.weather.app.common.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.weather.app.common.BR;
import com.samsung.android.weather.app.common.R;
import com.samsung.android.weather.app.common.generated.callback.OnClickListener;
import com.samsung.android.weather.app.locations.adapter.WXLocationsSelectRecyclerAdapter;
import com.samsung.android.weather.app.locations.binder.WXLocationsBindings;
import com.samsung.android.weather.app.locations.binder.WXLocationsItemActionsListener;
import com.samsung.android.weather.app.locations.entity.WXLocationsEntity;
import com.samsung.android.weather.app.locations.resource.WXLocationsIcon;
import com.samsung.android.weather.app.locations.viewmodel.WXLocationsViewModel;
import com.samsung.android.weather.ui.common.widget.view.WXSizeLimitedTextView;

import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class WxLocationsSelectListItemBindingImpl extends WxLocationsSelectListItemBinding implements OnClickListener.Listener {

    /**
     * No included layouts, so null is passed to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids that have no binding expressions to array slots 12 to 18, so mapBindings can
     * place guides, barriers, info layouts and the divider at fixed indexes for the constructor's
     * casts.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.locations_select_item_start_guide, 12);
        sViewsWithIds.put(R.id.locations_select_item_location_info_layout, 13);
        sViewsWithIds.put(R.id.locations_select_item_location_barrier, 14);
        sViewsWithIds.put(R.id.locations_select_item_weather_info_layout, 15);
        sViewsWithIds.put(R.id.locations_select_item_weather_barrier, 16);
        sViewsWithIds.put(R.id.locations_select_item_high_low_divider, 17);
        sViewsWithIds.put(R.id.locations_select_item_end_guide, 18);
    }
    // listeners
    private final View.OnClickListener mCallback6;

    /**
     * mapBindings walks the root into a 19-slot array (indexes 0 to 18); slots 0 to 11 are the
     * bound views, 12 to 18 come from sViewsWithIds.
     */
    public WxLocationsSelectListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    /**
     * The 3 is the number of observable local fields: slots 0 to 2 in onFieldChange and
     * updateRegistration. A layout whose views do not match these slot types fails the casts with
     * ClassCastException.
     */
    private WxLocationsSelectListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (WXSizeLimitedTextView) bindings[3]
            , (WXSizeLimitedTextView) bindings[4]
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[2]
            , (Guideline) bindings[18]
            , (WXSizeLimitedTextView) bindings[17]
            , (Barrier) bindings[14]
            , (ConstraintLayout) bindings[13]
            , (TextView) bindings[7]
            , (RadioButton) bindings[1]
            , (Guideline) bindings[12]
            , (WXSizeLimitedTextView) bindings[5]
            , (Barrier) bindings[16]
            , (TextView) bindings[9]
            , (WXSizeLimitedTextView) bindings[10]
            , (ImageView) bindings[8]
            , (ConstraintLayout) bindings[15]
            , (WXSizeLimitedTextView) bindings[11]
            , (TextView) bindings[6]
            );
        // The bound views' tags are cleared once mapping has used them, which leaves the tags free
        // after binding.
        this.locationsSelectItemCityName.setTag(null);
        this.locationsSelectItemCityStateCountryName.setTag(null);
        this.locationsSelectItemContainer.setTag(null);
        this.locationsSelectItemCurrentLocationIcon.setTag(null);
        this.locationsSelectItemProbability.setTag(null);
        this.locationsSelectItemRadioButton.setTag(null);
        this.locationsSelectItemTime.setTag(null);
        this.locationsSelectItemWeatherCurrentTemper.setTag(null);
        this.locationsSelectItemWeatherHighTemper.setTag(null);
        this.locationsSelectItemWeatherIcon.setTag(null);
        this.locationsSelectItemWeatherLowTemper.setTag(null);
        this.locationsSelectItemWeatherText.setTag(null);
        // Links the binding to its root so it can be found again from the view.
        setRootTag(root);
        // listeners
        mCallback6 = new OnClickListener(this, 1);
        // Sets the full-invalidation bit 0x80, so the first executeBindings runs every branch,
        // including the one-time click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs: 0x80 is inside every mask tested in executeBindings, so the
        // other bits add nothing to a full pass.
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means a pass is pending. This layout has no nested bindings to check as
        // well.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Routes BR ids to the typed setters. An unknown id returns false, so the caller knows the
        // value was not taken. A value of the wrong type throws ClassCastException.
        boolean variableSet = true;
        if (BR.entity == variableId) {
            setEntity((WXLocationsEntity) variable);
        }
        else if (BR.listener == variableId) {
            setListener((WXLocationsItemActionsListener) variable);
        }
        else if (BR.icon == variableId) {
            setIcon((WXLocationsIcon) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((WXLocationsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEntity(WXLocationsEntity Entity) {
        // Each setter stores its value and ORs its own bit: entity 0x8, listener 0x10, icon 0x20,
        // view model 0x40. Bits pile up until executeBindings clears them, so several setter calls
        // lead to one pass.
        this.mEntity = Entity;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.entity);
        super.requestRebind();
    }
    @Override
    public void setListener(WXLocationsItemActionsListener Listener) {
        // Bit 0x10 is in none of executeBindings' masks. The click path reads mListener when a
        // click happens, so a new listener works without redrawing any view.
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    @Override
    public void setIcon(WXLocationsIcon Icon) {
        // Bit 0x20 lies only inside mask 0xe1, so an icon change re-picks just the GPS drawable.
        this.mIcon = Icon;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.icon);
        super.requestRebind();
    }
    @Override
    public void setViewModel(WXLocationsViewModel ViewModel) {
        // Bit 0x40 is inside masks 0xe1, 0xc2 and 0xcc, so a new view model re-reads and
        // re-registers all three of its observables.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings. Returning true
        // makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEnableLocationService((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelActionMode((ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelWidgetSelectKey((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEnableLocationService(ObservableBoolean ViewModelEnableLocationService, int fieldId) {
        // Only a whole-object change (BR._all) marks bit 0x1. Any other fieldId returns false, so
        // no rebind follows.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelActionMode(ObservableInt ViewModelActionMode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWidgetSelectKey(ObservableField<String> ViewModelWidgetSelectKey, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Bits are taken and cleared in one locked step. A change that lands during the pass sets
        // fresh bits for the next pass and is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The defaults stand when a source is null: texts bind null, hidden flags give GONE, and
        // the max-lines flag gives 1 when the action mode is absent.
        int ViewModelActionModeViewModelDataRowViewFlag = 0;
        java.lang.String ViewModelWidgetSelectKey = null;
        Drawable IconGetGPSIconLocationsSelectItemCurrentLocationIconAndroidDrawableIconGPSDisabledIconLocationsSelectItemCurrentLocationIconAndroidDrawableGPSIcon = null;
        WXLocationsEntity Entity = mEntity;
        boolean EntityIsMass = false;
        boolean ViewModelEnableLocationServiceGet = false;
        java.lang.String EntityCurrentTemp = null;
        boolean ViewModelActionModeGetIsActionMode = false;
        int EntityIsMassViewVISIBLEViewGONE = 0;
        ObservableField<String> ViewModelWidgetSelectKey1 = null;
        java.lang.String EntityCityName = null;
        WXLocationsIcon Icon = mIcon;
        WXLocationsViewModel ViewModel = mViewModel;
        java.lang.String EntityLowTemp = null;
        int EntityIsCurrentLocationViewVISIBLEViewGONE = 0;
        java.lang.String EntityStateNCountryName = null;
        java.lang.String EntityTts = null;
        boolean EntityIsCurrentLocation = false;
        java.lang.String EntityWeatherText = null;
        java.lang.String EntityPrecipitationText = null;
        java.lang.String EntityHighTemp = null;
        java.lang.String EntityCurrentDateNTime = null;

        // Mask 0x88 fires on an entity change (0x8) or a full pass (0x80). Every entity value is
        // read together here.
        if ((dirtyFlags & 0x88L) != 0) {



                // With a null entity, both flags stay false. The probability text, the weather
                // text and the current-location icon all become GONE.
                if (Entity != null) {
                    // read entity.currentTemp
                    EntityCurrentTemp = Entity.getCurrentTemp();
                    // read entity.cityName
                    EntityCityName = Entity.getCityName();
                    // read entity.lowTemp
                    EntityLowTemp = Entity.getLowTemp();
                    // read entity.stateNCountryName
                    EntityStateNCountryName = Entity.getStateNCountryName();
                    // read entity.isMass
                    EntityIsMass = Entity.isMass();
                    // read entity.isCurrentLocation
                    EntityIsCurrentLocation = Entity.isCurrentLocation();
                    // read entity.tts
                    EntityTts = Entity.getTts();
                    // read entity.weatherText
                    EntityWeatherText = Entity.getWeatherText();
                    // read entity.precipitationText
                    EntityPrecipitationText = Entity.getPrecipitationText();
                    // read entity.highTemp
                    EntityHighTemp = Entity.getHighTemp();
                    // read entity.currentDateNTime
                    EntityCurrentDateNTime = Entity.getCurrentDateNTime();
                }
            // Records in bits 0x100 and 0x200 which side of isMass was taken. Bits 0x400 and 0x800
            // below do the same for isCurrentLocation.
            if((dirtyFlags & 0x88L) != 0) {
                if(EntityIsMass) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x88L) != 0) {
                if(EntityIsCurrentLocation) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
                // read entity.isMass ? View.VISIBLE : View.GONE
                EntityIsMassViewVISIBLEViewGONE = ((EntityIsMass) ? (View.VISIBLE) : (View.GONE));
                // read entity.isCurrentLocation ? View.VISIBLE : View.GONE
                EntityIsCurrentLocationViewVISIBLEViewGONE = ((EntityIsCurrentLocation) ? (View.VISIBLE) : (View.GONE));
        }
        // Mask 0xef covers every source except the listener bit 0x10.
        if ((dirtyFlags & 0xefL) != 0) {



                // read viewModel.enableLocationService.get()
                ViewModelEnableLocationServiceGet = false;
            // read viewModel.enableLocationService
            ObservableBoolean ViewModelEnableLocationService = null;
            // Mask 0xe1 is full pass, view model, icon, or an enableLocationService change (0x1).
            if((dirtyFlags & 0xe1L) != 0) {
                if(ViewModel != null) {
                    // read viewModel.enableLocationService
                    ViewModelEnableLocationService = ViewModel.enableLocationService;
                }
                // Moves the slot-0 observer to the current ObservableBoolean, so its changes come
                // back through onFieldChange case 0. A null view model drops the old observer.
                updateRegistration(0, ViewModelEnableLocationService);


                if (ViewModelEnableLocationService != null) {
                    // read viewModel.enableLocationService.get()
                    ViewModelEnableLocationServiceGet = ViewModelEnableLocationService.get();
                }
                // Enabled sets 0x2000 and disabled sets 0x1000. These bits decide below which
                // single icon getter runs.
                if((dirtyFlags & 0xe1L) != 0) {
                    if(ViewModelEnableLocationServiceGet) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
            }
            // Worked example: actionMode 0 gives a 1-line time text, and actionMode 1 (any nonzero
            // value) gives 2 lines. A null view model counts as 0, so 1 line.
            if((dirtyFlags & 0xc2L) != 0) {
                // read viewModel.actionMode
                ObservableInt ViewModelActionMode = null;
                if(ViewModel != null) {
                    // read viewModel.actionMode
                    ViewModelActionMode = ViewModel.actionMode;
                }
                updateRegistration(1, ViewModelActionMode);

                // read viewModel.actionMode.get() != 0
                boolean ViewModelActionModeGetColumnActionMode = false;
                if (ViewModelActionMode != null) {
                    // read viewModel.actionMode.get()
                    int ViewModelActionModeGet = ViewModelActionMode.get();
                    ViewModelActionModeGetColumnActionMode = (ViewModelActionModeGet != 0);
                }
                // read !(viewModel.actionMode.get() != 0)
                ViewModelActionModeGetIsActionMode = !(ViewModelActionModeGetColumnActionMode);
                if((dirtyFlags & 0xc2L) != 0) {
                    if(ViewModelActionModeGetIsActionMode) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                // read !(viewModel.actionMode.get() != 0) ? 1 : 2
                ViewModelActionModeViewModelDataRowViewFlag = ((ViewModelActionModeGetIsActionMode) ? 1 : 2);
            }
            // Mask 0xcc includes the entity bit 0x8, because the radio state depends on both the
            // select key and the entity.
            if((dirtyFlags & 0xccL) != 0) {
                // read viewModel.widgetSelectKey
                ObservableField<String> ViewModelWidgetSelectKey2 = null;
                if(ViewModel != null) {
                    // read viewModel.widgetSelectKey
                    ViewModelWidgetSelectKey2 = ViewModel.getWidgetSelectKey();
                }
                ViewModelWidgetSelectKey1 = ViewModelWidgetSelectKey2;
                // Slot 2 watches the key field itself. Replacing the field object in the view
                // model is only noticed on a view model or full pass.
                updateRegistration(2, ViewModelWidgetSelectKey1);


                if (ViewModelWidgetSelectKey1 != null) {
                    // read viewModel.widgetSelectKey.get()
                    ViewModelWidgetSelectKey = ViewModelWidgetSelectKey1.get();
                }
            }
        }
        // Only the getter for the current state is called; the other drawable stays null.
        Drawable IconGetGPSIcon = null;
        Drawable IconGetGPSDisabledIcon = null;
        if((dirtyFlags & 0x3000L) != 0) {
            if((dirtyFlags & 0x2000L) != 0) {
                if(Icon != null) {
                    // read icon.getGPSIcon()
                    IconGetGPSIcon = Icon.getGPSIcon();
                }
            }
            if((dirtyFlags & 0x1000L) != 0) {
                if(Icon != null) {
                    // read icon.getGPSDisabledIcon()
                    IconGetGPSDisabledIcon = Icon.getGPSDisabledIcon();
                }
            }
        }
        // A null icon object gives a null drawable, which clears the current-location image.
        if((dirtyFlags & 0xe1L) != 0) {
            // read viewModel.enableLocationService.get() ? icon.getGPSIcon() : icon.getGPSDisabledIcon()
            IconGetGPSIconLocationsSelectItemCurrentLocationIconAndroidDrawableIconGPSDisabledIconLocationsSelectItemCurrentLocationIconAndroidDrawableGPSIcon = ((ViewModelEnableLocationServiceGet) ? (IconGetGPSIcon) : (IconGetGPSDisabledIcon));
        }
        // The callback object never changes, so it is attached only on a full pass.
        if ((dirtyFlags & 0x80L) != 0) {

            this.locationsSelectItemContainer.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 0x88L) != 0) {

            TextViewBindingAdapter.setText(this.locationsSelectItemCityName, EntityCityName);
            TextViewBindingAdapter.setText(this.locationsSelectItemCityStateCountryName, EntityStateNCountryName);
            this.locationsSelectItemCurrentLocationIcon.setVisibility(EntityIsCurrentLocationViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.locationsSelectItemProbability, EntityPrecipitationText);
            this.locationsSelectItemProbability.setVisibility(EntityIsMassViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.locationsSelectItemTime, EntityCurrentDateNTime);
            TextViewBindingAdapter.setText(this.locationsSelectItemWeatherCurrentTemper, EntityCurrentTemp);
            TextViewBindingAdapter.setText(this.locationsSelectItemWeatherHighTemper, EntityHighTemp);
            // The weather icon is chosen by a custom binding that gets the whole entity, which may
            // be null.
            WXLocationsBindings.bindLocationsItemWeatherIcon(this.locationsSelectItemWeatherIcon, Entity);
            TextViewBindingAdapter.setText(this.locationsSelectItemWeatherLowTemper, EntityLowTemp);
            TextViewBindingAdapter.setText(this.locationsSelectItemWeatherText, EntityWeatherText);
            this.locationsSelectItemWeatherText.setVisibility(EntityIsMassViewVISIBLEViewGONE);
            // contentDescription is set only when the build SDK level is at least 4. The entity's
            // tts text becomes the row's spoken description.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.locationsSelectItemContainer.setContentDescription(EntityTts);
            }
        }
        if ((dirtyFlags & 0xe1L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.locationsSelectItemCurrentLocationIcon, IconGetGPSIconLocationsSelectItemCurrentLocationIconAndroidDrawableIconGPSDisabledIconLocationsSelectItemCurrentLocationIconAndroidDrawableGPSIcon);
        }
        if ((dirtyFlags & 0xccL) != 0) {

            // The adapter decides the radio button's state from the current key and this row's
            // entity.
            WXLocationsSelectRecyclerAdapter.updateSelectKey(this.locationsSelectItemRadioButton, ViewModelWidgetSelectKey, Entity);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // Receives 1 or 2, as traced above.
            this.locationsSelectItemTime.setMaxLines(ViewModelActionModeViewModelDataRowViewFlag);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // listener.onClickListener
        WXLocationsItemActionsListener listener = mListener;
        // entity
        WXLocationsEntity entity = mEntity;
        // listener.onClickListener != null
        boolean listenerOnClickListenerJavaLangObjectNull = false;

        // Listener and entity are read at click time, not at the last bind. With no listener the
        // click is ignored.
        listenerOnClickListenerJavaLangObjectNull = (listener) != (null);
        if (listenerOnClickListenerJavaLangObjectNull) {





            // Passes the container view rather than the clicked argument, together with whatever
            // entity is set now (possibly null).
            listener.onClickListener(locationsSelectItemContainer, entity);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
