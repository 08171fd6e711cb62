/*
 * Resolves this module's layout resources to their binding classes for the Android data-binding
 * library. A layout id is first translated through INTERNAL_LAYOUT_ID_LOOKUP into a local index.
 * The root view's tag must then match the expected layout tag before the binding object is built.
 * Reverse lookups go from tag string to layout id and from variable id to name.
 * collectDependencies adds the base adapters mapper alongside this one.
 */
package com.samsung.android.weather.ui.common;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.weather.ui.common.databinding.WxEulaLayoutBindingImpl;
import com.samsung.android.weather.ui.common.databinding.WxEulaLayoutChnBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_WXEULALAYOUT = 1;

  private static final int LAYOUT_WXEULALAYOUTCHN = 2;

  /**
   * Maps R.layout ids to the local indexes 1 and 2; index 0 is kept free because
   * SparseIntArray.get returns 0 for unknown keys.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.samsung.android.weather.ui.common.R.layout.wx_eula_layout, LAYOUT_WXEULALAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.samsung.android.weather.ui.common.R.layout.wx_eula_layout_chn, LAYOUT_WXEULALAYOUTCHN);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Layouts missing from the lookup get 0, skip all checks and end with a null return.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_WXEULALAYOUT: {
          // The tag must equal this exact string; any other tag on a known layout throws instead
          // of returning null.
          if("layout/wx_eula_layout_0".equals(tag)) {
            return new WxEulaLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for wx_eula_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_WXEULALAYOUTCHN: {
          if("layout/wx_eula_layout_chn_0".equals(tag)) {
            return new WxEulaLayoutChnBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for wx_eula_layout_chn is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // This multi-view variant returns null for every input. It throws only when a known layout's
    // first view has no tag.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  public String convertBrIdToString(int id) {
    // Only id 0 is registered, so any other id returns null from SparseArray.get.
    return InnerBrLookup.sKeys.get(id);
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // An unknown tag and a null tag both give 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  public static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }

    private InnerBrLookup() {}
  }

  public static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/wx_eula_layout_0", com.samsung.android.weather.ui.common.R.layout.wx_eula_layout);
      sKeys.put("layout/wx_eula_layout_chn_0", com.samsung.android.weather.ui.common.R.layout.wx_eula_layout_chn);
    }

    private InnerLayoutIdLookup() {}
  }
}
