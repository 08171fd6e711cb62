/*
 * Base activity that puts itself on ActivityStackManager's shared stack when created and removes
 * itself when destroyed, so the stack's finish-all methods can reach it.
 */
package com.samsung.wearable.bandplugin.activity;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {

  /**
   * -----------------------------------------------------------------------------------------------
   * Public static defines, typedefs, constants.
   */
  public static final String TAG = BaseActivity.class.getSimpleName();

  private String mClassName;

  /**
   * -----------------------------------------------------------------------------------------------
   * Public, private overriden functions.
   */

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Comes from the "class" extra, or the simple class name when that extra is absent. It is only
    // logged; the stack entry is named by the simple class name either way.
    mClassName = getIntent().getStringExtra("class");
    if (mClassName == null) {
      mClassName = getClass().getSimpleName();
    }
    ActivityStackManager.getInstance().pushActivityStack(this);
    Log.d(TAG, "mClassName : " + mClassName);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    ActivityStackManager.getInstance().popActivityStack(this);
  }

  @Override
  public void onStart() {
    super.onStart();
  }
}
