/*
 * Callback reporting whether an application update was found.
 */
package com.samsung.wearable.bandplugin.activity.setting;

public interface IApplicationUpdateListener {

     void onChanged(boolean isUpdateFound);
}
