/*
 * Declares the app's Hilt component hierarchy as abstract component types. SingletonC is the root
 * and injects HostManagerApplication; it builds ActivityRetainedC and ServiceC. ActivityRetainedC
 * builds ActivityC, which builds FragmentC, ViewC and ViewModelC, and FragmentC in turn builds
 * ViewWithFragmentC. Each component class implements the injector interfaces of the screens it
 * must serve. Every child component has a nested Builder, which the matching CBuilderModule
 * interface binds to the library builder type.
 */
package com.samsung.wearable.bandplugin;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import com.samsung.wearable.bandplugin.activity.HMSecondFragmentActivity_GeneratedInjector;
import com.samsung.wearable.bandplugin.maininfo.MainInfoActivity_GeneratedInjector;
import com.samsung.wearable.bandplugin.oobe.SetupWizardActivity_GeneratedInjector;
import com.samsung.wearable.bandplugin.oobe.SetupWizardBaseFragment_GeneratedInjector;
import com.samsung.wearable.bandplugin.oobe.connect.LoadingFragment_GeneratedInjector;
import com.samsung.wearable.bandplugin.oobe.dailyactivity.SetupWizardDailyActivityFragment_GeneratedInjector;
import com.samsung.wearable.bandplugin.oobe.heartrateguidance.SetupWizardHeartRateFragment_GeneratedInjector;
import com.samsung.wearable.bandplugin.oobe.privacy.SetupWizardPrivacyPolicyFragment_GeneratedInjector;
import com.samsung.wearable.bandplugin.oobe.restore.OOBERestoreFragment_GeneratedInjector;
import com.samsung.wearable.bandplugin.oobe.restore.OOBERestoreNoBackupFragment_GeneratedInjector;
import com.samsung.wearable.bandplugin.oobe.samsungaccount.SetupWizardSamsungAccountFragment_GeneratedInjector;
import com.samsung.wearable.bandplugin.oobe.showspecificpage.SetupWizardSingleActionActivity_GeneratedInjector;
import com.samsung.wearable.bandplugin.oobe.sleep.SetupWizardSleepFragment_GeneratedInjector;
import com.samsung.wearable.bandplugin.oobe.sos.SetupWizardSOSFragment_GeneratedInjector;
import com.samsung.wearable.bandplugin.oobe.sync.SetupWizardSyncFragment_GeneratedInjector;
import com.samsung.wearable.bandplugin.oobe.tnc.SetupWizardTncFragment_GeneratedInjector;
import com.samsung.wearable.bandplugin.oobe.tncchinasecondary.SetupWizardTncChinaDetailsFragment_GeneratedInjector;
import com.samsung.wearable.bandplugin.watchface.presentation.activity.WatchFaceMainActivity_GeneratedInjector;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import java.util.Map;
import java.util.Set;

public final class HostManagerApplication_HiltComponents {
    /**
     * Private constructor: the outer class only groups the nested types and is never instantiated.
     */
    private HostManagerApplication_HiltComponents() {
    }

    /**
     * Can inject exactly the five activities whose injector interfaces it implements; an activity
     * missing from this list has no injection method here.
     */
    public static abstract class ActivityC implements HMSecondFragmentActivity_GeneratedInjector, MainInfoActivity_GeneratedInjector, SetupWizardActivity_GeneratedInjector, SetupWizardSingleActionActivity_GeneratedInjector, WatchFaceMainActivity_GeneratedInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent {

        /**
         * Supply the Activity through activity(...) and then call build(); the resulting component
         * is tied to that one activity.
         */
        public interface Builder extends ActivityComponentBuilder {
            @Override
            ActivityComponentBuilder activity(Activity activity);

            @Override
            ActivityComponent build();
        }

        /**
         * Entry point that FragmentComponentManager uses to create a FragmentC for a fragment
         * hosted in this activity.
         */
        @Override
        public abstract FragmentComponentBuilder fragmentComponentBuilder();

        /**
         * DefaultViewModelFactories reads this through ActivityEntryPoint to build the activity's
         * default ViewModel factory.
         */
        @Override
        public abstract DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory();

        public abstract ViewModelComponentBuilder getViewModelComponentBuilder();

        /**
         * Together with getViewModelComponentBuilder, these keys let the factory tell which
         * ViewModels are created through a ViewModelC.
         */
        public abstract Set<String> getViewModelKeys();

        /**
         * Views created from an activity get a ViewC, which sits below ActivityC and so cannot
         * reach fragment bindings.
         */
        public abstract ViewComponentBuilder viewComponentBuilder();
    }

    /**
     * Can inject exactly the thirteen fragments whose injector interfaces are listed; each
     * instance is created from the hosting activity's ActivityC.
     */
    public static abstract class FragmentC implements SetupWizardBaseFragment_GeneratedInjector, LoadingFragment_GeneratedInjector, SetupWizardDailyActivityFragment_GeneratedInjector, SetupWizardHeartRateFragment_GeneratedInjector, SetupWizardPrivacyPolicyFragment_GeneratedInjector, OOBERestoreFragment_GeneratedInjector, OOBERestoreNoBackupFragment_GeneratedInjector, SetupWizardSamsungAccountFragment_GeneratedInjector, SetupWizardSleepFragment_GeneratedInjector, SetupWizardSOSFragment_GeneratedInjector, SetupWizardSyncFragment_GeneratedInjector, SetupWizardTncFragment_GeneratedInjector, SetupWizardTncChinaDetailsFragment_GeneratedInjector, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent {

        /**
         * Takes the Fragment through fragment(...) before build().
         */
        public interface Builder extends FragmentComponentBuilder {
            @Override
            FragmentComponent build();

            @Override
            FragmentComponentBuilder fragment(Fragment fragment);
        }

        @Override
        public abstract DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory();

        /**
         * Views inside a fragment get a ViewWithFragmentC from here, unlike views created straight
         * from an activity, which get a ViewC.
         */
        public abstract ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder();
    }

    /**
     * One component per ViewModel; its builder needs both the SavedStateHandle and the
     * ViewModelLifecycle before build().
     */
    public static abstract class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {

        public interface Builder extends ViewModelComponentBuilder {
            @Override
            ViewModelComponent build();

            @Override
            ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle);

            @Override
            ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle);
        }

        /**
         * Raw Map that HiltViewModelFactory reads through ViewModelFactoriesEntryPoint to find how
         * to create a requested ViewModel.
         */
        @Override
        public abstract Map getHiltViewModelMap();
    }

    public static abstract class ViewC implements ViewComponent, GeneratedComponent {

        public interface Builder extends ViewComponentBuilder {
            ViewComponent build();

            ViewComponentBuilder view(View view);
        }
    }

    /**
     * Sits between SingletonC and ActivityC and outlives activity recreation on configuration
     * change. One instance can therefore back several ActivityC instances in turn, each made
     * through activityComponentBuilder.
     */
    public static abstract class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {

        public interface Builder extends ActivityRetainedComponentBuilder {
            @Override
            ActivityRetainedComponent build();
        }

        @Override
        public abstract ActivityComponentBuilder activityComponentBuilder();

        /**
         * Exposes the retained lifecycle so code can react when this retained scope is cleared.
         */
        @Override
        public abstract ActivityRetainedLifecycle getActivityRetainedLifecycle();
    }

    public static abstract class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {

        public interface Builder extends ViewWithFragmentComponentBuilder {
            ViewWithFragmentComponent build();

            ViewWithFragmentComponentBuilder view(View view);
        }
    }

    /**
     * Created through SingletonC.serviceComponentBuilder; its builder takes the Service before
     * build().
     */
    public static abstract class ServiceC implements ServiceComponent, GeneratedComponent {

        public interface Builder extends ServiceComponentBuilder {
            ServiceComponent build();

            ServiceComponentBuilder service(Service service);
        }
    }

    /**
     * Root component for the whole application; implementing
     * HostManagerApplication_GeneratedInjector is what lets it inject HostManagerApplication.
     */
    public static abstract class SingletonC implements HostManagerApplication_GeneratedInjector, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, GeneratedComponent {
        /**
         * Set read by FragmentGetContextFix; its Boolean contents decide whether that fix is
         * turned off.
         */
        @Override
        public abstract Set<Boolean> getDisableFragmentGetContextFix();

        /**
         * Entry point for creating ActivityRetainedC instances, the first step below the root.
         */
        @Override
        public abstract ActivityRetainedComponentBuilder retainedComponentBuilder();

        public abstract ServiceComponentBuilder serviceComponentBuilder();
    }

    /**
     * Each of these interfaces binds a nested Builder to its library builder type. A request for
     * FragmentComponentBuilder, for example, is met by FragmentC.Builder.
     */
    public interface ViewWithFragmentCBuilderModule {
        ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
    }

    public interface FragmentCBuilderModule {
        FragmentComponentBuilder bind(FragmentC.Builder builder);
    }

    public interface ViewCBuilderModule {
        ViewComponentBuilder bind(ViewC.Builder builder);
    }

    public interface ViewModelCBuilderModule {
        ViewModelComponentBuilder bind(ViewModelC.Builder builder);
    }

    public interface ActivityCBuilderModule {
        ActivityComponentBuilder bind(ActivityC.Builder builder);
    }

    public interface ActivityRetainedCBuilderModule {
        ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
    }

    /**
     * Lets requests for ServiceComponentBuilder resolve to ServiceC.Builder, the builder that
     * SingletonC hands out.
     */
    public interface ServiceCBuilderModule {
        ServiceComponentBuilder bind(ServiceC.Builder builder);
    }
}
