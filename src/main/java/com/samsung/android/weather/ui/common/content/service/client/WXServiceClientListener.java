/*
 * Callbacks for reporting start, success, cancel, and errors with a code and source.
 */
package com.samsung.android.weather.ui.common.content.service.client;

public interface WXServiceClientListener {
  void onCancel();
  
  void onError(int errorCode, int from);
  
  void onStart();
  
  void onSuccess();
}
