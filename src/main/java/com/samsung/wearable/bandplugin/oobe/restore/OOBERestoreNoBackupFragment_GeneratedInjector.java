package com.samsung.wearable.bandplugin.oobe.restore;

/**
 * inject casts the parent's component to this type, so that component must implement it.
 */
public interface OOBERestoreNoBackupFragment_GeneratedInjector {
  void injectOOBERestoreNoBackupFragment(OOBERestoreNoBackupFragment oOBERestoreNoBackupFragment);
}
