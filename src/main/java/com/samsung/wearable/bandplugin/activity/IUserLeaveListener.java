/*
 * One-method callback with the same signature as Activity.onUserLeaveHint.
 */
package com.samsung.wearable.bandplugin.activity;

public interface IUserLeaveListener
{
    void onUserLeaveHint();
}
