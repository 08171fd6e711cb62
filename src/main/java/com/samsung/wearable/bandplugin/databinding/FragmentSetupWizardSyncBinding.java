/*
 * Declares the typed binding for the sync step of the setup wizard. It holds public references to
 * the headline, description texts, image views, footer, particle view and waiting frame, plus a
 * protected slot for a SetupWizardSyncViewModel. A subclass fills the view fields once in the
 * constructor and implements setViewModel, and getViewModel reads the stored model back. Static
 * factories either inflate fragment_setup_wizard_sync or bind to an existing root. The plain
 * overloads resolve the default component, ignore it, and pass null to the deprecated overloads
 * that do the work.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.oobe.sync.SetupWizardSyncViewModel;

public abstract class FragmentSetupWizardSyncBinding extends ViewDataBinding {
    public final TextView headline;
    public final ImageView oobeWatchMockup;
    public final TextView shortDescription;
    public final TextView syncCompleteCompletedText;
    public final View syncFooter;
    public final TextView syncWaitingBottomDescText;
    public final ImageView tncHeaderIcon;
    public final View viParticle;
    public final FrameLayout waitingViLayout;
    /**
     * Null until setViewModel is called; the subclass writes this field directly.
     */
    protected SetupWizardSyncViewModel mViewModel;
    public FragmentSetupWizardSyncBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView headline, ImageView oobeWatchMockup, TextView shortDescription, TextView syncCompleteCompletedText,
        View syncFooter, TextView syncWaitingBottomDescText, ImageView tncHeaderIcon, View viParticle,
        FrameLayout waitingViLayout) {
        // The local field count tells ViewDataBinding how many observable fields to track; the
        // implementation passes zero.
        super(_bindingComponent, _root, _localFieldCount);
        this.headline = headline;
        this.oobeWatchMockup = oobeWatchMockup;
        this.shortDescription = shortDescription;
        this.syncCompleteCompletedText = syncCompleteCompletedText;
        this.syncFooter = syncFooter;
        this.syncWaitingBottomDescText = syncWaitingBottomDescText;
        this.tncHeaderIcon = tncHeaderIcon;
        this.viParticle = viParticle;
        this.waitingViLayout = waitingViLayout;
    }
    /**
     * Each implementation decides whether setting the model also triggers a rebind.
     */
    public abstract void setViewModel(SetupWizardSyncViewModel viewModel);
    public SetupWizardSyncViewModel getViewModel() {
        // Returns the last stored model, or null if none was set.
        return mViewModel;
    }
    /**
     * Calls DataBindingUtil.getDefaultComponent() first, then delegates with a null binding component.
     */
    public static FragmentSetupWizardSyncBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    @Deprecated
    public static FragmentSetupWizardSyncBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // With attachToRoot true, the inflated view is added to root; with false, root only
        // supplies layout params.
        return ViewDataBinding.<FragmentSetupWizardSyncBinding>inflateInternal(inflater, R.layout.fragment_setup_wizard_sync, root, attachToRoot,
            bindingComponent);
    }
    public static FragmentSetupWizardSyncBinding inflate(LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }
    @Deprecated
    public static FragmentSetupWizardSyncBinding inflate(LayoutInflater inflater,
        Object component) {
        // With no parent, the caller has to add the returned root view to a container.
        return ViewDataBinding.<FragmentSetupWizardSyncBinding>inflateInternal(inflater, R.layout.fragment_setup_wizard_sync, null, false, component);
    }
    public static FragmentSetupWizardSyncBinding bind(View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }
    @Deprecated
    public static FragmentSetupWizardSyncBinding bind(View view,
        Object bindingComponent) {
        // The cast assumes the view is the root of fragment_setup_wizard_sync.
        return (FragmentSetupWizardSyncBinding)bind(bindingComponent, view, R.layout.fragment_setup_wizard_sync);
    }
}
