/*
 * Declares the typed binding for the current location header layout. It holds the header row, its
 * progress bar and its text view, plus two bindable variables: a WXLocationsViewModel and a
 * WXLocationsHeaderActionsListener. The subclass implements the setters, while the static inflate
 * and bind overloads resolve R.layout.wx_locations_current_location. When the caller gives no
 * binding component, null is passed.
 */
package com.samsung.android.weather.app.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.weather.app.common.R;
import com.samsung.android.weather.app.locations.binder.WXLocationsHeaderActionsListener;
import com.samsung.android.weather.app.locations.viewmodel.WXLocationsViewModel;
import com.samsung.android.weather.ui.common.widget.view.WXSizeLimitedTextView;

//CHECKSTYLE:OFF
@SuppressWarnings("unchecked")
public abstract class WxLocationsCurrentLocationBinding extends ViewDataBinding {
    //CHECKSTYLE:ON
    @Bindable
    protected WXLocationsHeaderActionsListener mListener;
    /**
     * Set through setViewModel; the subclass reads it on each binding pass.
     */
    @Bindable
    protected WXLocationsViewModel mViewModel;
    public final LinearLayout locationsCurrentLocationLayout;
    public final ProgressBar locationsCurrentLocationProgress;
    public final WXSizeLimitedTextView locationsCurrentLocationText;


    /**
     * Stores the three view references the subclass resolved. _localFieldCount is the number of
     * observable slots it tracks.
     */
    public WxLocationsCurrentLocationBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout locationsCurrentLocationLayout, ProgressBar locationsCurrentLocationProgress, WXSizeLimitedTextView locationsCurrentLocationText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.locationsCurrentLocationLayout = locationsCurrentLocationLayout;
        this.locationsCurrentLocationProgress = locationsCurrentLocationProgress;
        this.locationsCurrentLocationText = locationsCurrentLocationText;
    }

    /**
     * The subclass implements this by marking the view model dirty and requesting a rebind.
     */
    public abstract void setViewModel(@Nullable WXLocationsViewModel viewModel);

    @Nullable
    public WXLocationsViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The subclass stores the listener and reads it when the header is clicked, so a listener set
     * later still receives clicks.
     */
    public abstract void setListener(@Nullable WXLocationsHeaderActionsListener listener);

    @Nullable
    public WXLocationsHeaderActionsListener getListener() {
        // Null until setListener is called.
        return mListener;
    }

    //CHECKSTYLE:OFF
    @NonNull
    public static WxLocationsCurrentLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        //CHECKSTYLE:ON
        DataBindingUtil.getDefaultComponent();
        // Delegates with a null component.
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    @NonNull
    public static WxLocationsCurrentLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates wx_locations_current_location under root and attaches it only when attachToRoot
        // is true. The result is cast to this type.
        return (WxLocationsCurrentLocationBinding) inflateInternal(inflater, R.layout.wx_locations_current_location, root, attachToRoot, component);
    }

    //CHECKSTYLE:OFF
    @NonNull
    public static WxLocationsCurrentLocationBinding inflate(@NonNull LayoutInflater inflater) {
        //CHECKSTYLE:ON
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    @Deprecated
    @NonNull
    public static WxLocationsCurrentLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so there are no parent layout parameters and the view is not
        // attached.
        return (WxLocationsCurrentLocationBinding) inflateInternal(inflater, R.layout.wx_locations_current_location, null, false, component);
    }

    @Deprecated
    public static WxLocationsCurrentLocationBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view tree that was already inflated from this layout.
        return (WxLocationsCurrentLocationBinding) bind(component, view, R.layout.wx_locations_current_location);
    }

    //CHECKSTYLE:OFF
    public static WxLocationsCurrentLocationBinding bind(@NonNull View view) {
        //CHECKSTYLE:ON
        DataBindingUtil.getDefaultComponent();
        // Delegates with a null component.
        return bind(view, null);
    }

}
