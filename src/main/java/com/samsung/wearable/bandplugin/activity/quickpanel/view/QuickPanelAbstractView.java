/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.samsung.wearable.bandplugin.activity.quickpanel.view;

public abstract class QuickPanelAbstractView {

}
