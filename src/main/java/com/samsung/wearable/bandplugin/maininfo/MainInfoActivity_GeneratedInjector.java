package com.samsung.wearable.bandplugin.maininfo;

/**
 * inject casts generatedComponent to this type, so the component must implement it.
 */
public interface MainInfoActivity_GeneratedInjector {
  void injectMainInfoActivity(MainInfoActivity mainInfoActivity);
}
