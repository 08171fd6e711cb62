package com.samsung.wearable.bandplugin.activity;

/**
 * Implementers return a flag to the caller, which decides how to treat it.
 */
public interface IBackPressListener
{
    // Called when the user presses back
    boolean onBackPressed();
}
