/*
 * Maps this module's layouts to their data-binding classes and back again. getDataBinder first
 * turns a layout resource id into a small internal number through INTERNAL_LAYOUT_ID_LOOKUP. It
 * then switches on that number, checks that the root view's tag is the exact string expected for
 * that layout, and builds the matching binding. getLayoutId goes the other way, from such a tag
 * string to the resource id, through InnerLayoutIdLookup, and convertBrIdToString turns a
 * binding-variable id into its name through InnerBrLookup. Layouts not listed here yield null or
 * 0, and collectDependencies names two further mappers: the data-binding base adapters one and the
 * ui.common one.
 */
package com.samsung.android.weather.app.common;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.weather.app.common.databinding.WxEulaActivityBindingImpl;
import com.samsung.android.weather.app.common.databinding.WxEulaFragmentBindingImpl;
import com.samsung.android.weather.app.common.databinding.WxFragmentActivityBindingImpl;
import com.samsung.android.weather.app.common.databinding.WxHelpActivityBindingImpl;
import com.samsung.android.weather.app.common.databinding.WxLocationsActivityBindingImpl;
import com.samsung.android.weather.app.common.databinding.WxLocationsCurrentLocationBindingImpl;
import com.samsung.android.weather.app.common.databinding.WxLocationsListItemBindingImpl;
import com.samsung.android.weather.app.common.databinding.WxLocationsSelectAllBindingImpl;
import com.samsung.android.weather.app.common.databinding.WxLocationsSelectListItemBindingImpl;
import com.samsung.android.weather.app.common.databinding.WxLocationsStatusIndicatorBindingImpl;
import com.samsung.android.weather.app.common.databinding.WxLocationsSubHeaderBindingImpl;
import com.samsung.android.weather.app.common.databinding.WxSearchActionbarBindingImpl;
import com.samsung.android.weather.app.common.databinding.WxSearchActivityBindingImpl;
import com.samsung.android.weather.app.common.databinding.WxSearchFragmentBindingImpl;
import com.samsung.android.weather.app.common.databinding.WxSearchListItemBindingImpl;
import com.samsung.android.weather.app.common.databinding.WxSearchRecommendItemBindingImpl;
import com.samsung.android.weather.app.common.databinding.WxSearchRecommendRowBindingImpl;
import com.samsung.android.weather.app.common.databinding.WxSearchThemeFragmentBindingImpl;
import com.samsung.android.weather.app.common.databinding.WxSearchThemeListItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state. Every table is static and filled once at class initialization, so one
 * instance can serve any number of lookups.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal numbers run from 1 to 20 and must stay above zero and distinct, because getDataBinder
   * reads the 0 that SparseIntArray returns for an unknown key as "not a layout of this mapper". A
   * new layout needs a new number, an entry in the static block below, a case in getDataBinder and
   * a tag in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_WXEULAACTIVITY = 1;

  private static final int LAYOUT_WXEULAFRAGMENT = 2;

  private static final int LAYOUT_WXFRAGMENTACTIVITY = 3;

  private static final int LAYOUT_WXHELPACTIVITY = 4;

  private static final int LAYOUT_WXLOCATIONSACTIVITY = 5;

  private static final int LAYOUT_WXLOCATIONSCURRENTLOCATION = 6;

  private static final int LAYOUT_WXLOCATIONSFRAGMENT = 7;

  private static final int LAYOUT_WXLOCATIONSLISTITEM = 8;

  private static final int LAYOUT_WXLOCATIONSSELECTALL = 9;

  private static final int LAYOUT_WXLOCATIONSSELECTLISTITEM = 10;

  private static final int LAYOUT_WXLOCATIONSSTATUSINDICATOR = 11;

  private static final int LAYOUT_WXLOCATIONSSUBHEADER = 12;

  private static final int LAYOUT_WXSEARCHACTIONBAR = 13;

  private static final int LAYOUT_WXSEARCHACTIVITY = 14;

  private static final int LAYOUT_WXSEARCHFRAGMENT = 15;

  private static final int LAYOUT_WXSEARCHLISTITEM = 16;

  private static final int LAYOUT_WXSEARCHRECOMMENDITEM = 17;

  private static final int LAYOUT_WXSEARCHRECOMMENDROW = 18;

  private static final int LAYOUT_WXSEARCHTHEMEFRAGMENT = 19;

  private static final int LAYOUT_WXSEARCHTHEMELISTITEM = 20;

  /**
   * Keyed by R.layout resource id and valued by the internal number. Its capacity of 20 matches
   * the twenty entries put in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(20);

  static {
    // Every layout constant is put here once. If an entry were left out, getDataBinder would
    // return null for that layout instead of a binding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wx_eula_activity, LAYOUT_WXEULAACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wx_eula_fragment, LAYOUT_WXEULAFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wx_fragment_activity, LAYOUT_WXFRAGMENTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wx_help_activity, LAYOUT_WXHELPACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wx_locations_activity, LAYOUT_WXLOCATIONSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wx_locations_current_location, LAYOUT_WXLOCATIONSCURRENTLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wx_locations_fragment, LAYOUT_WXLOCATIONSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wx_locations_list_item, LAYOUT_WXLOCATIONSLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wx_locations_select_all, LAYOUT_WXLOCATIONSSELECTALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wx_locations_select_list_item, LAYOUT_WXLOCATIONSSELECTLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wx_locations_status_indicator, LAYOUT_WXLOCATIONSSTATUSINDICATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wx_locations_sub_header, LAYOUT_WXLOCATIONSSUBHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wx_search_actionbar, LAYOUT_WXSEARCHACTIONBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wx_search_activity, LAYOUT_WXSEARCHACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wx_search_fragment, LAYOUT_WXSEARCHFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wx_search_list_item, LAYOUT_WXSEARCHLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wx_search_recommend_item, LAYOUT_WXSEARCHRECOMMENDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wx_search_recommend_row, LAYOUT_WXSEARCHRECOMMENDROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wx_search_theme_fragment, LAYOUT_WXSEARCHTHEMEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wx_search_theme_list_item, LAYOUT_WXSEARCHTHEMELISTITEM);
  }

  /**
   * Builds the binding for a single root view. For example, R.layout.wx_help_activity looks up to
   * 4, the view's tag must equal "layout/wx_help_activity_0", and a WxHelpActivityBindingImpl is
   * returned. Any other tag throws IllegalArgumentException naming the layout and the tag
   * received.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // SparseIntArray.get returns 0 when the id is absent, so a layout this mapper does not list
    // skips the block and reaches the null at the end.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // For a known layout, an untagged root view is an error rather than a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string, and every case body either returns or throws, so
      // no case falls through to the next.
      switch(localizedLayoutId) {
        case  LAYOUT_WXEULAACTIVITY: {
          if("layout/wx_eula_activity_0".equals(tag)) {
            return new WxEulaActivityBindingImpl(bindingComponent, view);
          }
          // Every case ends this way. A wrong tag for a known layout throws instead of returning
          // null, so it cannot be mistaken for a layout this mapper does not handle.
          throw new IllegalArgumentException("The tag for wx_eula_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_WXEULAFRAGMENT: {
          if("layout/wx_eula_fragment_0".equals(tag)) {
            return new WxEulaFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for wx_eula_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_WXFRAGMENTACTIVITY: {
          if("layout/wx_fragment_activity_0".equals(tag)) {
            return new WxFragmentActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for wx_fragment_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_WXHELPACTIVITY: {
          if("layout/wx_help_activity_0".equals(tag)) {
            return new WxHelpActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for wx_help_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_WXLOCATIONSACTIVITY: {
          if("layout/wx_locations_activity_0".equals(tag)) {
            return new WxLocationsActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for wx_locations_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_WXLOCATIONSCURRENTLOCATION: {
          if("layout/wx_locations_current_location_0".equals(tag)) {
            return new WxLocationsCurrentLocationBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for wx_locations_current_location is invalid. Received: " + tag);
        }
        case  LAYOUT_WXLOCATIONSFRAGMENT: {
          if("layout/wx_locations_fragment_0".equals(tag)) {
            // Found by name, as the plug-in's mapper finds this module's: the locations list calls
            // vendor RecyclerView members and stays out of the build (README).
            try {
              // The class must have a public constructor taking exactly (DataBindingComponent,
              // View), the same pair the other cases pass directly. If the lookup or the call
              // fails, the catch below returns null instead of throwing.
              return (ViewDataBinding) Class.forName("com.samsung.android.weather.app.common.databinding.WxLocationsFragmentBindingImpl")
                  .getConstructor(DataBindingComponent.class, View.class).newInstance(bindingComponent, view);
            } catch (ReflectiveOperationException e) {
              return null;
            }
          }
          throw new IllegalArgumentException("The tag for wx_locations_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_WXLOCATIONSLISTITEM: {
          if("layout/wx_locations_list_item_0".equals(tag)) {
            return new WxLocationsListItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for wx_locations_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_WXLOCATIONSSELECTALL: {
          if("layout/wx_locations_select_all_0".equals(tag)) {
            return new WxLocationsSelectAllBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for wx_locations_select_all is invalid. Received: " + tag);
        }
        case  LAYOUT_WXLOCATIONSSELECTLISTITEM: {
          if("layout/wx_locations_select_list_item_0".equals(tag)) {
            return new WxLocationsSelectListItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for wx_locations_select_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_WXLOCATIONSSTATUSINDICATOR: {
          if("layout/wx_locations_status_indicator_0".equals(tag)) {
            return new WxLocationsStatusIndicatorBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for wx_locations_status_indicator is invalid. Received: " + tag);
        }
        case  LAYOUT_WXLOCATIONSSUBHEADER: {
          if("layout/wx_locations_sub_header_0".equals(tag)) {
            return new WxLocationsSubHeaderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for wx_locations_sub_header is invalid. Received: " + tag);
        }
        case  LAYOUT_WXSEARCHACTIONBAR: {
          if("layout/wx_search_actionbar_0".equals(tag)) {
            return new WxSearchActionbarBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for wx_search_actionbar is invalid. Received: " + tag);
        }
        case  LAYOUT_WXSEARCHACTIVITY: {
          if("layout/wx_search_activity_0".equals(tag)) {
            return new WxSearchActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for wx_search_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_WXSEARCHFRAGMENT: {
          if("layout/wx_search_fragment_0".equals(tag)) {
            return new WxSearchFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for wx_search_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_WXSEARCHLISTITEM: {
          if("layout/wx_search_list_item_0".equals(tag)) {
            return new WxSearchListItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for wx_search_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_WXSEARCHRECOMMENDITEM: {
          if("layout/wx_search_recommend_item_0".equals(tag)) {
            return new WxSearchRecommendItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for wx_search_recommend_item is invalid. Received: " + tag);
        }
        case  LAYOUT_WXSEARCHRECOMMENDROW: {
          if("layout/wx_search_recommend_row_0".equals(tag)) {
            return new WxSearchRecommendRowBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for wx_search_recommend_row is invalid. Received: " + tag);
        }
        case  LAYOUT_WXSEARCHTHEMEFRAGMENT: {
          if("layout/wx_search_theme_fragment_0".equals(tag)) {
            return new WxSearchThemeFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for wx_search_theme_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_WXSEARCHTHEMELISTITEM: {
          if("layout/wx_search_theme_list_item_0".equals(tag)) {
            return new WxSearchThemeListItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for wx_search_theme_list_item is invalid. Received: " + tag);
        }
      }
    }
    // Null means this mapper has no binding for layoutId.
    return null;
  }

  /**
   * Overload for bindings built from several root views. A null or empty array gives null. For a
   * known layout the first view must carry a tag or a RuntimeException is thrown, and since no
   * case here builds a binding from an array, the result after that check is null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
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

  /**
   * Lists the other mappers this one sits alongside. The list is built anew on every call and
   * sized for its two entries.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.samsung.android.weather.ui.common.DataBinderMapperImpl());
    return result;
  }

  /**
   * Returns the name of a binding-variable id; for example, 12 gives "viewModel". SparseArray.get
   * returns null for an id outside 0 to 12.
   */
  public String convertBrIdToString(int id) {
    return InnerBrLookup.sKeys.get(id);
  }

  /**
   * Inverse of the tag check in getDataBinder: a tag such as "layout/wx_search_activity_0" gives
   * R.layout.wx_search_activity. A null or unknown tag gives 0, the same "not handled" value that
   * the internal lookup uses.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Holder for the tag-to-layout table. As a static nested class, it is initialized on first
   * access to sKeys, not when the outer class loads. Its strings must match, character for
   * character, the ones getDataBinder compares against.
   */
  public static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(20);

    static {
      sKeys.put("layout/wx_eula_activity_0", R.layout.wx_eula_activity);
      sKeys.put("layout/wx_eula_fragment_0", R.layout.wx_eula_fragment);
      sKeys.put("layout/wx_fragment_activity_0", R.layout.wx_fragment_activity);
      sKeys.put("layout/wx_help_activity_0", R.layout.wx_help_activity);
      sKeys.put("layout/wx_locations_activity_0", R.layout.wx_locations_activity);
      sKeys.put("layout/wx_locations_current_location_0", R.layout.wx_locations_current_location);
      sKeys.put("layout/wx_locations_fragment_0", R.layout.wx_locations_fragment);
      sKeys.put("layout/wx_locations_list_item_0", R.layout.wx_locations_list_item);
      sKeys.put("layout/wx_locations_select_all_0", R.layout.wx_locations_select_all);
      sKeys.put("layout/wx_locations_select_list_item_0", R.layout.wx_locations_select_list_item);
      sKeys.put("layout/wx_locations_status_indicator_0", R.layout.wx_locations_status_indicator);
      sKeys.put("layout/wx_locations_sub_header_0", R.layout.wx_locations_sub_header);
      sKeys.put("layout/wx_search_actionbar_0", R.layout.wx_search_actionbar);
      sKeys.put("layout/wx_search_activity_0", R.layout.wx_search_activity);
      sKeys.put("layout/wx_search_fragment_0", R.layout.wx_search_fragment);
      sKeys.put("layout/wx_search_list_item_0", R.layout.wx_search_list_item);
      sKeys.put("layout/wx_search_recommend_item_0", R.layout.wx_search_recommend_item);
      sKeys.put("layout/wx_search_recommend_row_0", R.layout.wx_search_recommend_row);
      sKeys.put("layout/wx_search_theme_fragment_0", R.layout.wx_search_theme_fragment);
      sKeys.put("layout/wx_search_theme_list_item_0", R.layout.wx_search_theme_list_item);
    }

    private InnerLayoutIdLookup() {}
  }

  /**
   * Binding-variable names indexed by their numeric ids 0 to 12. The capacity of 13 equals the
   * number of entries put below.
   */
  public static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(13);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "activity");
      sKeys.put(2, "data");
      sKeys.put(3, "entity");
      sKeys.put(4, "icon");
      sKeys.put(5, "listListener");
      sKeys.put(6, "listener");
      sKeys.put(7, "location");
      sKeys.put(8, "position");
      sKeys.put(9, "provider");
      sKeys.put(10, "subHeaderTitle");
      sKeys.put(11, "typeModel");
      sKeys.put(12, "viewModel");
    }

    private InnerBrLookup() {}
  }
}
