/*
 * Builds the Dagger and Hilt component tree for HostManagerApplication. A singleton component
 * creates activity-retained and service components, and an activity-retained component creates
 * activity components. Each activity component creates fragment, view and view-model components,
 * and every child keeps references to all of its ancestors. Each builder null-checks the Android
 * object it is given, refuses to build until the required value is set, and then passes the
 * ancestors down to the new component. Activities and fragments receive factories that turn a
 * device id string into a view model; a per-component SwitchingProvider picks the type to build
 * from an integer id. The watch-face view models are looked up by class-name key in the view-model
 * component's map instead.
 */
package com.samsung.wearable.bandplugin;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.samsung.wearable.bandplugin.activity.HMSecondFragmentActivity;
import com.samsung.wearable.bandplugin.maininfo.MainInfoActivity;
import com.samsung.wearable.bandplugin.oobe.SetupWizardActivity;
import com.samsung.wearable.bandplugin.oobe.SetupWizardActivity_MembersInjector;
import com.samsung.wearable.bandplugin.oobe.SetupWizardBaseFragment;
import com.samsung.wearable.bandplugin.oobe.SetupWizardViewModel;
import com.samsung.wearable.bandplugin.oobe.connect.LoadingFragment;
import com.samsung.wearable.bandplugin.oobe.connect.LoadingFragmentViewModel;
import com.samsung.wearable.bandplugin.oobe.connect.LoadingFragment_MembersInjector;
import com.samsung.wearable.bandplugin.oobe.dailyactivity.SetupWizardDailyActivityFragment;
import com.samsung.wearable.bandplugin.oobe.heartrateguidance.SetupWizardHeartRateFragment;
import com.samsung.wearable.bandplugin.oobe.heartrateguidance.SetupWizardHeartRateFragment_MembersInjector;
import com.samsung.wearable.bandplugin.oobe.heartrateguidance.SetupWizardHeartRateViewModel;
import com.samsung.wearable.bandplugin.oobe.privacy.SetupWizardPrivacyPolicyFragment;
import com.samsung.wearable.bandplugin.oobe.restore.OOBERestoreFragment;
import com.samsung.wearable.bandplugin.oobe.restore.OOBERestoreNoBackupFragment;
import com.samsung.wearable.bandplugin.oobe.samsungaccount.SetupWizardSamsungAccountFragment;
import com.samsung.wearable.bandplugin.oobe.showspecificpage.SetupWizardSingleActionActivity;
import com.samsung.wearable.bandplugin.oobe.showspecificpage.SetupWizardSingleActionActivity_MembersInjector;
import com.samsung.wearable.bandplugin.oobe.showspecificpage.SetupWizardSingleActionViewModel;
import com.samsung.wearable.bandplugin.oobe.sleep.SetupWizardSleepFragment;
import com.samsung.wearable.bandplugin.oobe.sos.SetupWizardSOSFragment;
import com.samsung.wearable.bandplugin.oobe.sync.SetupWizardSyncFragment;
import com.samsung.wearable.bandplugin.oobe.sync.SetupWizardSyncFragment_MembersInjector;
import com.samsung.wearable.bandplugin.oobe.sync.SetupWizardSyncViewModel;
import com.samsung.wearable.bandplugin.oobe.tnc.SetupWizardTncFragment;
import com.samsung.wearable.bandplugin.oobe.tncchinasecondary.SetupWizardTncChinaDetailsFragment;
import com.samsung.wearable.bandplugin.oobe.tncchinasecondary.SetupWizardTncChinaDetailsFragment_MembersInjector;
import com.samsung.wearable.bandplugin.oobe.tncchinasecondary.SetupWizardTncChinaDetailsViewModel;
import com.samsung.wearable.bandplugin.watchface.data.repository.BandFaceCategoryListRepository;
import com.samsung.wearable.bandplugin.watchface.data.repository.BandFaceCustomizationRepository;
import com.samsung.wearable.bandplugin.watchface.data.repository.DeviceInfoRepository;
import com.samsung.wearable.bandplugin.watchface.data.repository.MyBandFaceListRepository;
import com.samsung.wearable.bandplugin.watchface.presentation.activity.WatchFaceMainActivity;
import com.samsung.wearable.bandplugin.watchface.presentation.viewmodel.DeviceInfoViewModel;
import com.samsung.wearable.bandplugin.watchface.presentation.viewmodel.DeviceInfoViewModel_HiltModules_KeyModule_ProvideFactory;
import com.samsung.wearable.bandplugin.watchface.presentation.viewmodel.MyBandFaceListViewModel;
import com.samsung.wearable.bandplugin.watchface.presentation.viewmodel.MyBandFaceListViewModel_HiltModules_KeyModule_ProvideFactory;
import com.samsung.wearable.bandplugin.watchface.presentation.viewmodel.customize.BandFaceCustomizationMenuSharedViewModel;
import com.samsung.wearable.bandplugin.watchface.presentation.viewmodel.customize.BandFaceCustomizationMenuSharedViewModel_HiltModules_KeyModule_ProvideFactory;
import com.samsung.wearable.bandplugin.watchface.presentation.viewmodel.customize.BandFaceCustomizationViewModel;
import com.samsung.wearable.bandplugin.watchface.presentation.viewmodel.customize.BandFaceCustomizationViewModel_HiltModules_KeyModule_ProvideFactory;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

/**
 * Holds only static entry points and nested classes, and the private constructor keeps it from
 * being instantiated.
 */
public final class DaggerHostManagerApplication_HiltComponents_SingletonC {
  private DaggerHostManagerApplication_HiltComponents_SingletonC() {
  }

  /**
   * The returned Builder keeps nothing from its setters, so builder().build() and create() give
   * equivalent components.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each call makes a new SingletonCImpl, so two calls give two separate component trees that
   * share no providers.
   */
  public static HostManagerApplication_HiltComponents.SingletonC create() {
    return new Builder().build();
  }

  /**
   * Entry builder for the top-level component; it has no fields, so build() does not depend on
   * which setters were called.
   */
  public static final class Builder {
    private Builder() {
    }

    /**
     * The argument goes only to Preconditions.checkNotNull and is not stored, so build() never sees it.
     */
    @Deprecated
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Like the setter above, this throws NullPointerException on a null argument and otherwise
     * just returns this for chaining.
     */
    @Deprecated
    public Builder hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule(
        HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule) {
      Preconditions.checkNotNull(hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule);
      return this;
    }

    /**
     * Needs no setter to have run first, and each call returns a new SingletonCImpl.
     */
    public HostManagerApplication_HiltComponents.SingletonC build() {
      return new SingletonCImpl();
    }
  }

  /**
   * Builds an ActivityRetainedCImpl tied to the singleton component that made this builder in
   * SingletonCImpl.retainedComponentBuilder.
   */
  public static final class ActivityRetainedCBuilder implements HostManagerApplication_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    /**
     * A null holder throws NullPointerException; the holder is not kept, and build() uses only
     * singletonCImpl.
     */
    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
      Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    /**
     * Works whether or not savedStateHandleHolder was called, and each call yields a new retained
     * component with its own lifecycle provider.
     */
    @Override
    public HostManagerApplication_HiltComponents.ActivityRetainedC build() {
      return new ActivityRetainedCImpl(singletonCImpl);
    }
  }

  /**
   * Collects the Activity for a new ActivityCImpl; ActivityRetainedCImpl.activityComponentBuilder
   * creates it with both ancestors already fixed.
   */
  public static final class ActivityCBuilder implements HostManagerApplication_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    /**
     * A later call replaces an earlier activity. A null argument throws NullPointerException
     * before assignment, so the previous value stays in place.
     */
    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    /**
     * The activity field is null until activity(...) runs. build() passes it to Preconditions.checkBuilderRequirement before
     * the component is constructed.
     */
    @Override
    public HostManagerApplication_HiltComponents.ActivityC build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Collects the Fragment for a new FragmentCImpl under one activity component;
   * ActivityCImpl.fragmentComponentBuilder creates it.
   */
  public static final class FragmentCBuilder implements HostManagerApplication_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    /**
     * Throws IllegalStateException if fragment(...) was never called; otherwise the fragment is
     * passed to FragmentCImpl, whose initialize receives it.
     */
    @Override
    public HostManagerApplication_HiltComponents.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Collects the View for a view component nested under a fragment, carrying four ancestors so the
   * new component can reach the fragment, activity, retained and singleton scopes.
   */
  public static final class ViewWithFragmentCBuilder implements HostManagerApplication_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    /**
     * Throws IllegalStateException when view(...) was not called before build().
     */
    @Override
    public HostManagerApplication_HiltComponents.ViewWithFragmentC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Same role as ViewWithFragmentCBuilder, but for views whose only component ancestors are
   * activity-level ones; ActivityCImpl.viewComponentBuilder creates it.
   */
  public static final class ViewCBuilder implements HostManagerApplication_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    /**
     * Same requirement check as the other builders: view must be set before build.
     */
    @Override
    public HostManagerApplication_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Collects the two values a ViewModelCImpl needs. ActivityCImpl creates a fresh builder for each
   * getViewModelComponentBuilder call and for each InternalFactoryFactory it makes.
   */
  public static final class ViewModelCBuilder implements HostManagerApplication_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    /**
     * A null handle throws NullPointerException, and a later call overwrites an earlier handle.
     */
    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    /**
     * The handle and the lifecycle stay null until their setters run. Both are passed to Preconditions.checkBuilderRequirement
     * before the component is constructed.
     */
    @Override
    public HostManagerApplication_HiltComponents.ViewModelC build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Collects the Service for a ServiceCImpl. Its only ancestor is the singleton component, so
   * services get no activity-level bindings.
   */
  public static final class ServiceCBuilder implements HostManagerApplication_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    /**
     * Throws IllegalStateException if service(...) was never called.
     */
    @Override
    public HostManagerApplication_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * Component for a view inside a fragment; it keeps references to all ancestors but defines no
   * bindings or inject methods of its own.
   */
  public static final class ViewWithFragmentCImpl extends HostManagerApplication_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  /**
   * Fragment-level component that injects view-model factories into four fragment types and hands
   * view-model factory creation to its activity component.
   */
  public static final class FragmentCImpl extends HostManagerApplication_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    /**
     * Self-reference that initialize and viewWithFragmentComponentBuilder pass to
     * SwitchingProvider and to child builders.
     */
    private final FragmentCImpl fragmentCImpl = this;

    /**
     * After initialize, factoryProvider serves id 0 (LoadingFragmentViewModel.Factory), and each
     * numbered field serves the next id, up to factoryProvider4 with id 3.
     */
    private Provider factoryProvider;

    private Provider factoryProvider2;

    private Provider factoryProvider3;

    private Provider factoryProvider4;

    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;

      // Must run in the constructor, because each factory-setting inject method reads a factory
      // provider and would get null before initialize.
      initialize(fragmentParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final Fragment fragmentParam) {
      // SingleCheck caches the first factory returned, so fragments injected through this
      // component share one factory object per id; a new FragmentCImpl gets new factories.
      this.factoryProvider = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 0));
      this.factoryProvider2 = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 1));
      this.factoryProvider3 = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 2));
      this.factoryProvider4 = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 3));
    }

    /**
     * Returns the activity component's factory factory, so fragments see the same view-model key
     * set and build view-model components from the same retained component.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public void injectLoadingFragment(LoadingFragment loadingFragment) {
      injectLoadingFragment2(loadingFragment);
    }

    /**
     * Like several methods below, this leaves the fragment untouched, because no members are
     * injected into this type.
     */
    @Override
    public void injectOOBERestoreFragment(OOBERestoreFragment oOBERestoreFragment) {
    }

    @Override
    public void injectOOBERestoreNoBackupFragment(
        OOBERestoreNoBackupFragment oOBERestoreNoBackupFragment) {
    }

    @Override
    public void injectSetupWizardBaseFragment(SetupWizardBaseFragment setupWizardBaseFragment) {
    }

    @Override
    public void injectSetupWizardTncFragment(SetupWizardTncFragment setupWizardTncFragment) {
    }

    @Override
    public void injectSetupWizardDailyActivityFragment(
        SetupWizardDailyActivityFragment setupWizardDailyActivityFragment) {
    }

    /**
     * Delegates to a private helper that sets the factory from factoryProvider2, which serves id
     * 1.
     */
    @Override
    public void injectSetupWizardHeartRateFragment(
        SetupWizardHeartRateFragment setupWizardHeartRateFragment) {
      injectSetupWizardHeartRateFragment2(setupWizardHeartRateFragment);
    }

    @Override
    public void injectSetupWizardSleepFragment(SetupWizardSleepFragment setupWizardSleepFragment) {
    }

    @Override
    public void injectSetupWizardSOSFragment(SetupWizardSOSFragment setupWizardSOSFragment) {
    }

    @Override
    public void injectSetupWizardSamsungAccountFragment(
        SetupWizardSamsungAccountFragment setupWizardSamsungAccountFragment) {
    }

    @Override
    public void injectSetupWizardPrivacyPolicyFragment(
        SetupWizardPrivacyPolicyFragment setupWizardPrivacyPolicyFragment) {
    }

    @Override
    public void injectSetupWizardSyncFragment(SetupWizardSyncFragment setupWizardSyncFragment) {
      injectSetupWizardSyncFragment2(setupWizardSyncFragment);
    }

    @Override
    public void injectSetupWizardTncChinaDetailsFragment(
        SetupWizardTncChinaDetailsFragment setupWizardTncChinaDetailsFragment) {
      injectSetupWizardTncChinaDetailsFragment2(setupWizardTncChinaDetailsFragment);
    }

    /**
     * Each call returns a new builder tied to this fragment component and its ancestors.
     */
    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    /**
     * The cast holds only while initialize gives factoryProvider id 0, which SwitchingProvider
     * maps to LoadingFragmentViewModel.Factory.
     */
    private LoadingFragment injectLoadingFragment2(LoadingFragment instance) {
      LoadingFragment_MembersInjector.injectFactory(instance, (LoadingFragmentViewModel.Factory) factoryProvider.get());
      return instance;
    }

    /**
     * Example: factoryProvider2 was built with id 1, and SwitchingProvider.get returns a
     * SetupWizardHeartRateViewModel.Factory for id 1, so the cast succeeds. If initialize gave it
     * a different id, this line would throw ClassCastException.
     */
    private SetupWizardHeartRateFragment injectSetupWizardHeartRateFragment2(
        SetupWizardHeartRateFragment instance) {
      SetupWizardHeartRateFragment_MembersInjector.injectFactory(instance, (SetupWizardHeartRateViewModel.Factory) factoryProvider2.get());
      return instance;
    }

    /**
     * Reads factoryProvider3, which serves id 2, the sync view-model factory.
     */
    private SetupWizardSyncFragment injectSetupWizardSyncFragment2(SetupWizardSyncFragment instance) {
      SetupWizardSyncFragment_MembersInjector.injectFactory(instance, (SetupWizardSyncViewModel.Factory) factoryProvider3.get());
      return instance;
    }

    /**
     * Reads factoryProvider4, which serves id 3, the China details view-model factory.
     */
    private SetupWizardTncChinaDetailsFragment injectSetupWizardTncChinaDetailsFragment2(
        SetupWizardTncChinaDetailsFragment instance) {
      SetupWizardTncChinaDetailsFragment_MembersInjector.injectFactory(instance, (SetupWizardTncChinaDetailsViewModel.Factory) factoryProvider4.get());
      return instance;
    }

    /**
     * Builds one object per call, with the type picked by the id fixed at construction; none of
     * the cases below reads the stored ancestor fields.
     */
    public static final class SwitchingProvider<T> implements Provider {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ActivityCImpl activityCImpl;

      private final FragmentCImpl fragmentCImpl;

      private final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ActivityCImpl activityCImpl, FragmentCImpl fragmentCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
        this.fragmentCImpl = fragmentCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // An id outside 0 to 3 reaches the default branch and throws AssertionError carrying the
        // id, for example a provider built with id 4.
        switch (id) {
          case 0: // LoadingFragmentViewModel.Factory
          // Each anonymous factory has no state. create(deviceId) builds a new view model on every
          // call and passes the device id through with no check of its own.
          return (T) new LoadingFragmentViewModel.Factory() {
            @Override
            public LoadingFragmentViewModel create(String deviceId) {
              return new LoadingFragmentViewModel(deviceId);
            }
          };

          case 1: // SetupWizardHeartRateViewModel.Factory
          return (T) new SetupWizardHeartRateViewModel.Factory() {
            @Override
            public SetupWizardHeartRateViewModel create(String deviceId) {
              return new SetupWizardHeartRateViewModel(deviceId);
            }
          };

          case 2: // SetupWizardSyncViewModel.Factory
          return (T) new SetupWizardSyncViewModel.Factory() {
            @Override
            public SetupWizardSyncViewModel create(String deviceId) {
              return new SetupWizardSyncViewModel(deviceId);
            }
          };

          case 3: // SetupWizardTncChinaDetailsViewModel.Factory
          return (T) new SetupWizardTncChinaDetailsViewModel.Factory() {
            @Override
            public SetupWizardTncChinaDetailsViewModel create(String deviceId) {
              return new SetupWizardTncChinaDetailsViewModel(deviceId);
            }
          };

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Component for a view with no fragment ancestor; it stores its ancestors and offers no bindings
   * of its own.
   */
  public static final class ViewCImpl extends HostManagerApplication_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  /**
   * Activity-level component that injects view-model factories into two setup-wizard activities
   * and hands out builders for fragment, view and view-model components.
   */
  public static final class ActivityCImpl extends HostManagerApplication_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    /**
     * After initialize, factoryProvider serves id 0 (SetupWizardViewModel.Factory) and
     * factoryProvider2 serves id 1 (SetupWizardSingleActionViewModel.Factory), each cached by
     * SingleCheck for this activity component.
     */
    private Provider factoryProvider;

    private Provider factoryProvider2;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;

      // Runs in the constructor so that factoryProvider and factoryProvider2 are set before any
      // inject method can read them.
      initialize(activityParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final Activity activityParam) {
      this.factoryProvider = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 0));
      this.factoryProvider2 = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 1));
    }

    /**
     * Each call makes a new InternalFactoryFactory that pairs the current key set with a fresh
     * ViewModelCBuilder. Every view-model component it builds therefore hangs off this activity's
     * retained component, not off the activity component.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * This and the next two activity types get no members from this component, so their methods
     * return without touching the activity.
     */
    @Override
    public void injectMainInfoActivity(MainInfoActivity mainInfoActivity) {
    }

    @Override
    public void injectWatchFaceMainActivity(WatchFaceMainActivity watchFaceMainActivity) {
    }

    @Override
    public void injectHMSecondFragmentActivity(HMSecondFragmentActivity hMSecondFragmentActivity) {
    }

    @Override
    public void injectSetupWizardActivity(SetupWizardActivity setupWizardActivity) {
      injectSetupWizardActivity2(setupWizardActivity);
    }

    @Override
    public void injectSetupWizardSingleActionActivity(
        SetupWizardSingleActionActivity setupWizardSingleActionActivity) {
      injectSetupWizardSingleActionActivity2(setupWizardSingleActionActivity);
    }

    /**
     * Builds a new immutable set of four keys on each call, and each key has to match a key of
     * ViewModelCImpl.getHiltViewModelMap. ImmutableSet.of silently merges a duplicate key rather
     * than rejecting it.
     */
    @Override
    public Set<String> getViewModelKeys() {
      return ImmutableSet.of(BandFaceCustomizationMenuSharedViewModel_HiltModules_KeyModule_ProvideFactory.provide(), BandFaceCustomizationViewModel_HiltModules_KeyModule_ProvideFactory.provide(), DeviceInfoViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MyBandFaceListViewModel_HiltModules_KeyModule_ProvideFactory.provide());
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Example: factoryProvider holds id 0, so get() yields a SetupWizardViewModel.Factory and the
     * cast matches. Both activity helpers rely on the ids staying paired with these casts.
     */
    private SetupWizardActivity injectSetupWizardActivity2(SetupWizardActivity instance) {
      SetupWizardActivity_MembersInjector.injectFactory(instance, (SetupWizardViewModel.Factory) factoryProvider.get());
      return instance;
    }

    private SetupWizardSingleActionActivity injectSetupWizardSingleActionActivity2(
        SetupWizardSingleActionActivity instance) {
      SetupWizardSingleActionActivity_MembersInjector.injectFactory(instance, (SetupWizardSingleActionViewModel.Factory) factoryProvider2.get());
      return instance;
    }

    /**
     * Same scheme as the fragment-level provider, but with ids 0 and 1 and no fragment ancestor.
     */
    public static final class SwitchingProvider<T> implements Provider {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ActivityCImpl activityCImpl;

      private final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ActivityCImpl activityCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Any id other than 0 or 1 throws AssertionError carrying the id.
        switch (id) {
          case 0: // SetupWizardViewModel.Factory
          return (T) new SetupWizardViewModel.Factory() {
            @Override
            public SetupWizardViewModel create(String deviceId) {
              return new SetupWizardViewModel(deviceId);
            }
          };

          case 1: // SetupWizardSingleActionViewModel.Factory
          return (T) new SetupWizardSingleActionViewModel.Factory() {
            @Override
            public SetupWizardSingleActionViewModel create(String deviceId) {
              return new SetupWizardSingleActionViewModel(deviceId);
            }
          };

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Per-request view-model component that exposes providers for the four watch-face view models
   * keyed by class name, plus an empty assisted map.
   */
  public static final class ViewModelCImpl extends HostManagerApplication_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * Each provider serves one id of the nested SwitchingProvider: 0 shared customization menu, 1
     * customization, 2 device info, 3 band-face list.
     */
    private Provider bandFaceCustomizationMenuSharedViewModelProvider;

    private Provider bandFaceCustomizationViewModelProvider;

    private Provider deviceInfoViewModelProvider;

    private Provider myBandFaceListViewModelProvider;

    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


      // Runs in the constructor so getHiltViewModelMap never hands out null providers.
      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    /**
     * Unlike the fragment and activity factories, these providers are stored without the SingleCheck.provider
     * wrapping. Every get() therefore builds a new view model, together with new repositories.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      this.bandFaceCustomizationMenuSharedViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.bandFaceCustomizationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.deviceInfoViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.myBandFaceListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
    }

    /**
     * Builds a new four-entry map on each call, and the raw Provider casts let the
     * SwitchingProvider values sit in a Provider<ViewModel> map. ImmutableMap.of throws
     * IllegalArgumentException on equal keys, so each class name can appear only once.
     */
    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      return ImmutableMap.<String, Provider<ViewModel>>of("com.samsung.wearable.bandplugin.watchface.presentation.viewmodel.customize.BandFaceCustomizationMenuSharedViewModel", ((Provider) bandFaceCustomizationMenuSharedViewModelProvider), "com.samsung.wearable.bandplugin.watchface.presentation.viewmodel.customize.BandFaceCustomizationViewModel", ((Provider) bandFaceCustomizationViewModelProvider), "com.samsung.wearable.bandplugin.watchface.presentation.viewmodel.DeviceInfoViewModel", ((Provider) deviceInfoViewModelProvider), "com.samsung.wearable.bandplugin.watchface.presentation.viewmodel.MyBandFaceListViewModel", ((Provider) myBandFaceListViewModelProvider));
    }

    /**
     * Empty, so no view model here takes runtime arguments through this map. The setup-wizard view
     * models that take a device id are reached through the factories injected into activities and
     * fragments instead.
     */
    @Override
    public Map<String, Object> getHiltViewModelAssistedMap() {
      return ImmutableMap.of();
    }

    /**
     * Stores the ancestors and this view-model component, but every case below builds its result
     * from constructors alone.
     */
    public static final class SwitchingProvider<T> implements Provider {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Ids 0 to 3 match the four fields set in initialize, and any other id throws
        // AssertionError.
        switch (id) {
          case 0: // com.samsung.wearable.bandplugin.watchface.presentation.viewmodel.customize.BandFaceCustomizationMenuSharedViewModel
          return (T) new BandFaceCustomizationMenuSharedViewModel();

          case 1: // com.samsung.wearable.bandplugin.watchface.presentation.viewmodel.customize.BandFaceCustomizationViewModel
          return (T) new BandFaceCustomizationViewModel(new BandFaceCustomizationRepository());

          case 2: // com.samsung.wearable.bandplugin.watchface.presentation.viewmodel.DeviceInfoViewModel
          return (T) new DeviceInfoViewModel(new DeviceInfoRepository());

          case 3: // com.samsung.wearable.bandplugin.watchface.presentation.viewmodel.MyBandFaceListViewModel
          // This case needs two repositories, both constructed inline, while case 0 needs none.
          return (T) new MyBandFaceListViewModel(new MyBandFaceListRepository(), new BandFaceCategoryListRepository());

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Sits between the singleton and activity components; it owns the retained lifecycle and creates
   * activity component builders.
   */
  public static final class ActivityRetainedCImpl extends HostManagerApplication_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private Provider provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;

      initialize();

    }

    /**
     * This provider is wrapped by DoubleCheck.provider, not by the SingleCheck.provider used for the activity and fragment
     * factories.
     */
    @SuppressWarnings("unchecked")
    private void initialize() {
      // The memoization makes getActivityRetainedLifecycle return the same object on every call
      // for this component, even across threads, while a new ActivityRetainedCImpl gets its own
      // lifecycle.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<Object>(singletonCImpl, activityRetainedCImpl, 0));
    }

    /**
     * The value from the provider is cast to ActivityRetainedLifecycle. Case 0 of the SwitchingProvider below must
     * keep returning that type, or this cast throws ClassCastException.
     */
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return ((ActivityRetainedLifecycle) (provideActivityRetainedLifecycleProvider.get()));
    }

    /**
     * Each call returns a new ActivityCBuilder tied to this retained component, so every activity
     * component made from it shares one retained lifecycle.
     */
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    public static final class SwitchingProvider<T> implements Provider {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0:
          // Gets the lifecycle from Hilt's lifecycle module, and the DoubleCheck wrapper from
          // initialize lets this case run at most once per retained component.
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          // Only id 0 is ever constructed here, and any other id throws AssertionError.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Service-level component that holds only the singleton ancestor and defines no bindings of its
   * own.
   */
  public static final class ServiceCImpl extends HostManagerApplication_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }
  }

  /**
   * Root component that holds nothing besides its self-reference and creates builders for retained
   * components and service components on demand.
   */
  public static final class SingletonCImpl extends HostManagerApplication_HiltComponents.SingletonC {
    private final SingletonCImpl singletonCImpl = this;

    private SingletonCImpl() {


    }

    /**
     * HostManagerApplication receives no members, so the method returns without touching it.
     */
    @Override
    public void injectHostManagerApplication(HostManagerApplication hostManagerApplication) {
    }

    /**
     * Returns an empty immutable set, so no module contributes a value for this flag.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return ImmutableSet.of();
    }

    /**
     * Each call creates a new builder, and every retained component built from it has this
     * singleton as its ancestor.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }
  }
}
