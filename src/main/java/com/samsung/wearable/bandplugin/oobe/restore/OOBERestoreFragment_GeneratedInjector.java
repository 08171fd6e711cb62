package com.samsung.wearable.bandplugin.oobe.restore;

/**
 * inject casts the parent's component to this type, so that component must implement it.
 */
public interface OOBERestoreFragment_GeneratedInjector {
  void injectOOBERestoreFragment(OOBERestoreFragment oOBERestoreFragment);
}
