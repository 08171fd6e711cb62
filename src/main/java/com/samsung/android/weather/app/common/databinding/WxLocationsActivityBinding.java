/*
 * Declares the typed binding for the locations activity layout. It holds references to the
 * toolbar, collapsing toolbar, app bar, action menu, bottom area, coordinator, fragment container
 * and an included status indicator binding, plus one bindable view model. Every inflate overload
 * ends in inflateInternal with R.layout.wx_locations_activity, and every bind overload ends in the
 * base bind with the same layout. When the caller gives no binding component, null is passed, and
 * the concrete subclass supplies setViewModel.
 */
package com.samsung.android.weather.app.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.samsung.android.weather.app.common.R;
import com.samsung.android.weather.app.locations.viewmodel.WXLocationsViewModel;

//CHECKSTYLE:OFF
@SuppressWarnings("unchecked")
public abstract class WxLocationsActivityBinding extends ViewDataBinding {
    //CHECKSTYLE:ON
    @Bindable
    protected WXLocationsViewModel mViewModel;

    public final CollapsingToolbarLayout collapsingToolbar;
    public final BottomNavigationView locationsActionMenu;
    public final AppBarLayout locationsAppBar;
    public final ConstraintLayout locationsBottomView;
    public final CoordinatorLayout locationsCoordinatorLayout;
    public final FrameLayout locationsFragmentContainer;
    /**
     * This is a nested binding for the included status indicator layout, not a view, so its own
     * views are reached through it.
     */
    public final WxLocationsStatusIndicatorBinding locationsStatusIndicatorContainer;
    public final Toolbar locationsToolbar;

    /**
     * Only stores the view references the subclass resolved from the inflated hierarchy.
     * _localFieldCount goes to the base class as the number of observable slots the subclass
     * tracks.
     */
    public WxLocationsActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         CollapsingToolbarLayout collapsingToolbar, BottomNavigationView locationsActionMenu,
                                         AppBarLayout locationsAppBar, ConstraintLayout locationsBottomView, CoordinatorLayout locationsCoordinatorLayout,
                                         FrameLayout locationsFragmentContainer, WxLocationsStatusIndicatorBinding locationsStatusIndicatorContainer,
                                         Toolbar locationsToolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.collapsingToolbar = collapsingToolbar;
        this.locationsActionMenu = locationsActionMenu;
        this.locationsAppBar = locationsAppBar;
        this.locationsBottomView = locationsBottomView;
        this.locationsCoordinatorLayout = locationsCoordinatorLayout;
        this.locationsFragmentContainer = locationsFragmentContainer;
        this.locationsStatusIndicatorContainer = locationsStatusIndicatorContainer;
        this.locationsToolbar = locationsToolbar;
    }

    /**
     * The subclass implements this by recording the change and scheduling a rebind, so views are
     * not updated during the call itself.
     */
    public abstract void setViewModel(@Nullable WXLocationsViewModel viewModel);

    @Nullable
    public WXLocationsViewModel getViewModel() {
        // Returns whatever setViewModel last stored, or null before the first call.
        return mViewModel;
    }

    //CHECKSTYLE:OFF
    @NonNull
    public static WxLocationsActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        //CHECKSTYLE:ON
        DataBindingUtil.getDefaultComponent();
        // Delegates with a null component, so no custom binding component is used.
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    @NonNull
    public static WxLocationsActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root supplies layout parameters and, when attachToRoot is true, receives the inflated
        // hierarchy. The result is cast to this type, so the layout must map to a subclass of it.
        return (WxLocationsActivityBinding) inflateInternal(inflater, R.layout.wx_locations_activity, root, attachToRoot, component);
    }

    //CHECKSTYLE:OFF
    @NonNull
    public static WxLocationsActivityBinding inflate(@NonNull LayoutInflater inflater) {
        //CHECKSTYLE:ON
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    @Deprecated
    @NonNull
    public static WxLocationsActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and does not attach, so the root view gets no parent layout
        // parameters.
        return (WxLocationsActivityBinding) inflateInternal(inflater, R.layout.wx_locations_activity, null, false, component);
    }

    @Deprecated
    public static WxLocationsActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view tree that was already inflated from R.layout.wx_locations_activity instead
        // of inflating a new one.
        return (WxLocationsActivityBinding) bind(component, view, R.layout.wx_locations_activity);
    }

    //CHECKSTYLE:OFF
    public static WxLocationsActivityBinding bind(@NonNull View view) {
        //CHECKSTYLE:ON
        DataBindingUtil.getDefaultComponent();
        // Delegates with a null component, the same as the inflate overloads that take no
        // component.
        return bind(view, null);
    }

}
