/*
 * Base activity that injects WatchFaceMainActivity's dependencies through Hilt. The constructor
 * registers a context-available listener whose callback calls inject(). inject() casts the
 * component to WatchFaceMainActivity_GeneratedInjector and runs it at most once, guarded by the
 * injected flag. The component comes from an ActivityComponentManager that is created lazily on
 * first use and reached by both generatedComponent() and componentManager(). ViewModel creation
 * goes through Hilt's activity factory, which wraps the superclass factory.
 */
package com.samsung.wearable.bandplugin.watchface.presentation.activity;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.samsung.wearable.uhm.framework.ui.base.GeneralActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_WatchFaceMainActivity extends GeneralActivity implements GeneratedComponentManagerHolder {
	/**
	 * Volatile so that the unlocked null check in getComponentManager() sees a fully built manager
	 * once another thread has published it.
	 */
	private volatile ActivityComponentManager componentManager;
	private final Object componentManagerLock = new Object();
	private boolean injected = false;

	public GeneratedComponentManager<?> componentManager() {
		return getComponentManager();
	}

	// Lazily creates the component manager using double-checked locking.
	public final ActivityComponentManager getComponentManager() {
		if (componentManager == null) {
			Object lock = componentManagerLock;
			synchronized (lock) {
				// The check is repeated inside the lock so two threads that both passed the first
				// check still create only one manager.
				if (componentManager == null) {
					componentManager = createComponentManager();
				}
			}
		}
		return componentManager;
	}

	public Hilt_WatchFaceMainActivity() {
		_initHiltInternal();
	}

	private void _initHiltInternal() {
		// Injection waits for this callback rather than running in the constructor, so it happens
		// only once the activity has a context.
		addOnContextAvailableListener(new OnContextAvailableListener() {
			@Override
			public void onContextAvailable(Context context) {
				Hilt_WatchFaceMainActivity.this.inject();
			}
		});
	}

	/**
	 * Overridable factory hook; getComponentManager() calls it at most once and caches the result.
	 */
	public ActivityComponentManager createComponentManager() {
		return new ActivityComponentManager(this);
	}

	@Override
	public final Object generatedComponent() {
		return getComponentManager().generatedComponent();
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		// Hilt-bound ViewModels resolve through the activity's component, and the superclass
		// factory is handed in so Hilt's factory can build the rest.
		return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
	}

	public void inject() {
		if (!injected) {
			// The flag is set before the injector runs, so any later or re-entrant call skips
			// injection; the cast assumes the runtime class is WatchFaceMainActivity.
			injected = true;
			((WatchFaceMainActivity_GeneratedInjector) generatedComponent()).injectWatchFaceMainActivity((WatchFaceMainActivity) UnsafeCasts.<WatchFaceMainActivity>unsafeCast(this));
		}
	}
}
