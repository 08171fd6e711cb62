/*
 * Holds two nested modules for MyBandFaceListViewModel: KeyModule returns the class's fully
 * qualified name as its key string, and BindsModule declares the view model bound as a ViewModel.
 */
package com.samsung.wearable.bandplugin.watchface.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

public final class MyBandFaceListViewModel_HiltModules {
	private MyBandFaceListViewModel_HiltModules() {}

	public static final class KeyModule {
		private KeyModule() {}

		public static String provide() {
			return "com.samsung.wearable.bandplugin.watchface.presentation.viewmodel.MyBandFaceListViewModel";
		}
	}

	public abstract static class BindsModule {
		private BindsModule() {}

		public abstract ViewModel binds(MyBandFaceListViewModel viewModel);
	}
}
