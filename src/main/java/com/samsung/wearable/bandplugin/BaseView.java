/*
 * A view receives its presenter, of type T, through one setter.
 */
package com.samsung.wearable.bandplugin;

public interface BaseView<T> {
  void setPresenter(T presenter);
}
