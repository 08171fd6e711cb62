/*
 * Holds two nested modules for BandFaceCustomizationViewModel: KeyModule returns the class's fully
 * qualified name as its key string, and BindsModule declares the view model bound as a ViewModel.
 */
package com.samsung.wearable.bandplugin.watchface.presentation.viewmodel.customize;

import androidx.lifecycle.ViewModel;

public final class BandFaceCustomizationViewModel_HiltModules {
	private BandFaceCustomizationViewModel_HiltModules() {}

	public static final class KeyModule {
		private KeyModule() {}

		public static String provide() {
			return "com.samsung.wearable.bandplugin.watchface.presentation.viewmodel.customize.BandFaceCustomizationViewModel";
		}
	}

	public abstract static class BindsModule {
		private BindsModule() {}

		public abstract ViewModel binds(BandFaceCustomizationViewModel viewModel);
	}
}
