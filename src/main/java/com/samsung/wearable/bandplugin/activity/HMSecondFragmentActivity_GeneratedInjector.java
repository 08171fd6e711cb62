/*
 * Hilt entry point installed in ActivityComponent; its inject method is how Hilt supplies
 * HMSecondFragmentActivity's injected members.
 */
package com.samsung.wearable.bandplugin.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = HMSecondFragmentActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface HMSecondFragmentActivity_GeneratedInjector {
  void injectHMSecondFragmentActivity(HMSecondFragmentActivity hMSecondFragmentActivity);
}
