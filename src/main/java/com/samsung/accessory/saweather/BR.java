/*
 * Integer ids for the names of bindable data-binding variables; each of the thirteen names has a
 * distinct value from 0 to 12.
 */
package com.samsung.accessory.saweather;

public class BR {
  /**
   * DataBinderMapperImpl.InnerBrLookup maps these same numbers back to their names, so the two
   * lists must stay aligned.
   */
  public static final int _all = 0;

  public static final int activity = 1;

  public static final int data = 2;

  public static final int entity = 3;

  public static final int icon = 4;

  public static final int listListener = 5;

  public static final int listener = 6;

  public static final int location = 7;

  public static final int position = 8;

  public static final int provider = 9;

  public static final int subHeaderTitle = 10;

  public static final int typeModel = 11;

  public static final int viewModel = 12;
}
