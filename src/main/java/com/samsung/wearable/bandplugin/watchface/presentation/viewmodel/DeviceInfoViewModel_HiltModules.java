/*
 * Holds two nested modules for DeviceInfoViewModel: KeyModule returns the class's fully qualified
 * name as its key string, and BindsModule declares the view model bound as a ViewModel.
 */
package com.samsung.wearable.bandplugin.watchface.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

public final class DeviceInfoViewModel_HiltModules {
	private DeviceInfoViewModel_HiltModules() {}

	public static final class KeyModule {
		private KeyModule() {}

		public static String provide() {
			return "com.samsung.wearable.bandplugin.watchface.presentation.viewmodel.DeviceInfoViewModel";
		}
	}

	public abstract static class BindsModule {
		private BindsModule() {}

		public abstract ViewModel binds(DeviceInfoViewModel viewModel);
	}
}
