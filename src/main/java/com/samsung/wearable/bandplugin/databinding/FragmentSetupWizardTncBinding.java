/*
 * Declares the typed binding for the terms step of the setup wizard, exposing twenty views as
 * public final fields. These include seven CustomCheckBoxTextView rows (tncAgeCbChina plus
 * tncCb1Layout to tncCb6Layout), three description phrases, two DotSubHeader headers, the heading,
 * header icon, scroll view with its child, and containers. The constructor receives every view
 * already resolved and only assigns it, so a subclass must supply the views in the declared
 * parameter order. A protected SetupWizardTncViewModel slot is written by the subclass's
 * setViewModel and read back through getViewModel. The static factories inflate
 * fragment_setup_wizard_tnc or bind an existing root; the non-deprecated overloads look up the
 * default component, drop it and forward null.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.oobe.tnc.SetupWizardTncViewModel;
import com.samsung.wearable.bandplugin.oobe.utils.DotSubHeader;
import com.samsung.wearable.bandplugin.oobe.utils.ui.CustomCheckBoxTextView;

public abstract class FragmentSetupWizardTncBinding extends ViewDataBinding {
    public final View oobeBottomButtonView;
    public final ConstraintLayout parentView;
    public final CustomCheckBoxTextView tncAgeCbChina;
    public final CustomCheckBoxTextView tncCb1Layout;
    public final CustomCheckBoxTextView tncCb2Layout;
    public final CustomCheckBoxTextView tncCb3Layout;
    public final CustomCheckBoxTextView tncCb4Layout;
    public final CustomCheckBoxTextView tncCb5Layout;
    public final CustomCheckBoxTextView tncCb6Layout;
    public final TextView tncDescriptionPhrase1;
    public final TextView tncDescriptionPhrase2;
    public final TextView tncDescriptionPhrase3;
    public final DotSubHeader tncDotBottom;
    public final DotSubHeader tncDotTop;
    public final ImageView tncHeaderIcon;
    public final TextView tncHeading;
    public final ScrollView tncScrollView;
    public final LinearLayout tncScrollViewChild;
    public final LinearLayout tncViewPhrase1;
    public final View topView;
    /**
     * Null until the subclass's setViewModel stores a model.
     */
    protected SetupWizardTncViewModel mViewModel;
    /**
     * The parameter order must match the subclass's super call exactly. Two same-typed arguments
     * that are swapped, such as tncDotTop and tncDotBottom, would still compile and silently land
     * in each other's fields.
     */
    public FragmentSetupWizardTncBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View oobeBottomButtonView, ConstraintLayout parentView, CustomCheckBoxTextView tncAgeCbChina,
        CustomCheckBoxTextView tncCb1Layout, CustomCheckBoxTextView tncCb2Layout, CustomCheckBoxTextView tncCb3Layout,
        CustomCheckBoxTextView tncCb4Layout, CustomCheckBoxTextView tncCb5Layout, CustomCheckBoxTextView tncCb6Layout,
        TextView tncDescriptionPhrase1, TextView tncDescriptionPhrase2, TextView tncDescriptionPhrase3,
        DotSubHeader tncDotBottom, DotSubHeader tncDotTop, ImageView tncHeaderIcon, TextView tncHeading,
        ScrollView tncScrollView, LinearLayout tncScrollViewChild, LinearLayout tncViewPhrase1, View topView) {
        // The local field count tells ViewDataBinding how many observable fields to track; the
        // implementation passes zero.
        super(_bindingComponent, _root, _localFieldCount);
        this.oobeBottomButtonView = oobeBottomButtonView;
        this.parentView = parentView;
        this.tncAgeCbChina = tncAgeCbChina;
        this.tncCb1Layout = tncCb1Layout;
        this.tncCb2Layout = tncCb2Layout;
        this.tncCb3Layout = tncCb3Layout;
        this.tncCb4Layout = tncCb4Layout;
        this.tncCb5Layout = tncCb5Layout;
        this.tncCb6Layout = tncCb6Layout;
        this.tncDescriptionPhrase1 = tncDescriptionPhrase1;
        this.tncDescriptionPhrase2 = tncDescriptionPhrase2;
        this.tncDescriptionPhrase3 = tncDescriptionPhrase3;
        this.tncDotBottom = tncDotBottom;
        this.tncDotTop = tncDotTop;
        this.tncHeaderIcon = tncHeaderIcon;
        this.tncHeading = tncHeading;
        this.tncScrollView = tncScrollView;
        this.tncScrollViewChild = tncScrollViewChild;
        this.tncViewPhrase1 = tncViewPhrase1;
        this.topView = topView;
    }
    /**
     * Implementations store the model in mViewModel, and each implementation decides whether any
     * view updates as a result.
     */
    public abstract void setViewModel(SetupWizardTncViewModel viewModel);
    public SetupWizardTncViewModel getViewModel() {
        // Returns null until a model has been set.
        return mViewModel;
    }
    /**
     * Calls DataBindingUtil.getDefaultComponent() first, then delegates with a null binding component.
     */
    public static FragmentSetupWizardTncBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    @Deprecated
    public static FragmentSetupWizardTncBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // root supplies layout params, and it receives the inflated view only when attachToRoot is
        // true.
        return ViewDataBinding.<FragmentSetupWizardTncBinding>inflateInternal(inflater, R.layout.fragment_setup_wizard_tnc, root, attachToRoot,
            bindingComponent);
    }
    public static FragmentSetupWizardTncBinding inflate(LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }
    @Deprecated
    public static FragmentSetupWizardTncBinding inflate(LayoutInflater inflater,
        Object component) {
        // With no parent, the caller has to add the returned root view to a container.
        return ViewDataBinding.<FragmentSetupWizardTncBinding>inflateInternal(inflater, R.layout.fragment_setup_wizard_tnc, null, false, component);
    }
    public static FragmentSetupWizardTncBinding bind(View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }
    @Deprecated
    public static FragmentSetupWizardTncBinding bind(View view,
        Object bindingComponent) {
        // The cast assumes the view is the root of fragment_setup_wizard_tnc.
        return (FragmentSetupWizardTncBinding)bind(bindingComponent, view, R.layout.fragment_setup_wizard_tnc);
    }
}
