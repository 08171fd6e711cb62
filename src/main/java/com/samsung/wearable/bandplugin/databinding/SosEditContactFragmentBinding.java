/*
 * Declares the abstract binding for the sos_edit_contact_fragment layout, holding the name and
 * number EditText views and a bindable view model. Static factories either inflate the layout
 * through ViewDataBinding.inflateInternal or bind an existing view through ViewDataBinding.bind.
 * The plain overloads forward to the deprecated ones with a null component, and the result is cast
 * to this type.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.sos.common.features.editcontact.SOSEditContactViewModel;

public abstract class SosEditContactFragmentBinding extends ViewDataBinding {
    @NonNull
    public final EditText sosEditContactName;
    @NonNull
    public final EditText sosEditContactNumber;
    /**
     * Set by a subclass's setViewModel and read back unchanged by getViewModel; it is null until a
     * model is set.
     */
    @Bindable
    protected SOSEditContactViewModel mViewModel;

    public SosEditContactFragmentBinding(Object _bindingComponent, View _root,
        int _localFieldCount, EditText sosEditContactName, EditText sosEditContactNumber) {
        // The fields are final, so the subclass constructor supplies the views here, once.
        super(_bindingComponent, _root, _localFieldCount);
        this.sosEditContactName = sosEditContactName;
        this.sosEditContactNumber = sosEditContactNumber;
    }

    public abstract void setViewModel(@Nullable SOSEditContactViewModel viewModel);

    @Nullable
    public SOSEditContactViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static SosEditContactFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component fetched here is not used; null goes to the four-argument overload.
        DataBindingUtil.getDefaultComponent();
            return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static SosEditContactFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
            // Inflates without a parent: the two-argument overload uses a null root and
            // attachToRoot false.
            return inflate(inflater, null);
    }

    @Deprecated
    @NonNull
    public static SosEditContactFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (SosEditContactFragmentBinding) ViewDataBinding.inflateInternal(inflater,
            R.layout.sos_edit_contact_fragment, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static SosEditContactFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return (SosEditContactFragmentBinding) ViewDataBinding.inflateInternal(inflater,
            R.layout.sos_edit_contact_fragment, null, false, component);
    }

    @NonNull
    public static SosEditContactFragmentBinding bind(@NonNull View view) {
        DataBindingUtil.getDefaultComponent();
            // Expects a view inflated from sos_edit_contact_fragment; it is bound through the
            // overload below with a null component.
            return bind(view, null);
    }

    @Deprecated
    @NonNull
    public static SosEditContactFragmentBinding bind(@NonNull View view,
        @Nullable Object component) {
        return (SosEditContactFragmentBinding)ViewDataBinding.bind(component, view, R.layout.sos_edit_contact_fragment);
    }
}
