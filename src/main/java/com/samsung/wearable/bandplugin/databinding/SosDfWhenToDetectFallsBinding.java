/*
 * Declares the abstract binding for the sos_df_when_to_detect_falls layout, exposing its three
 * radio-button rows as public final views and holding a bindable view model that a subclass sets.
 * The non-deprecated inflate and bind factories pass a null component to the deprecated overloads,
 * which call ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout and cast the
 * result to this type.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.sos.common.ui.DoubleTextItemWithRadioButton;
import com.samsung.wearable.bandplugin.sos.common.ui.SingleTextItemWithRadioButton;
import com.samsung.wearable.bandplugin.sos.ui.whentodetectfalls.SOSDFWhenToDetectFallsViewModel;

public abstract class SosDfWhenToDetectFallsBinding extends ViewDataBinding {
    @NonNull
    public final SingleTextItemWithRadioButton always;
    @NonNull
    public final DoubleTextItemWithRadioButton duringPhysicalActivities;
    @NonNull
    public final DoubleTextItemWithRadioButton onlyDuringWorkouts;
    /**
     * Assigned only by a subclass's setViewModel; getViewModel returns it as is, so it is null
     * until a model is set.
     */
    @Bindable
    protected SOSDFWhenToDetectFallsViewModel mViewModel;

    public SosDfWhenToDetectFallsBinding(Object _bindingComponent, View _root,
        int _localFieldCount, SingleTextItemWithRadioButton always,
        DoubleTextItemWithRadioButton duringPhysicalActivities,
        DoubleTextItemWithRadioButton onlyDuringWorkouts) {
        // _localFieldCount tells ViewDataBinding how many observable slots to keep; the three
        // views are then stored in argument order.
        super(_bindingComponent, _root, _localFieldCount);
        this.always = always;
        this.duringPhysicalActivities = duringPhysicalActivities;
        this.onlyDuringWorkouts = onlyDuringWorkouts;
    }

    public abstract void setViewModel(@Nullable SOSDFWhenToDetectFallsViewModel viewModel);

    @Nullable
    public SOSDFWhenToDetectFallsViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static SosDfWhenToDetectFallsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // The returned component is discarded, and null is passed on as the component instead.
        DataBindingUtil.getDefaultComponent();
            return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static SosDfWhenToDetectFallsBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
            // Resolves to the two-argument overload, which inflates with no parent and
            // attachToRoot false, so the new view is left unattached.
            return inflate(inflater, null);
    }

    @Deprecated
    @NonNull
    public static SosDfWhenToDetectFallsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot go to the inflation unchanged, so with attachToRoot true the new
        // view is added to root.
        return (SosDfWhenToDetectFallsBinding) ViewDataBinding.inflateInternal(inflater,
            R.layout.sos_df_when_to_detect_falls, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static SosDfWhenToDetectFallsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return (SosDfWhenToDetectFallsBinding) ViewDataBinding.inflateInternal(inflater,
            R.layout.sos_df_when_to_detect_falls, null, false, component);
    }

    @NonNull
    public static SosDfWhenToDetectFallsBinding bind(@NonNull View view) {
        DataBindingUtil.getDefaultComponent();
            // Binds a view that is already inflated from this layout, passing a null component to
            // the overload below.
            return bind(view, null);
    }

    @Deprecated
    @NonNull
    public static SosDfWhenToDetectFallsBinding bind(@NonNull View view,
        @Nullable Object component) {
        return (SosDfWhenToDetectFallsBinding)ViewDataBinding.bind(component, view, R.layout.sos_df_when_to_detect_falls);
    }
}
