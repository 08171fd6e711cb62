/*
 * Spinner that shows devices through an adapter wrapping a caller's ArrayAdapter of AdapterItem
 * entries. The closed spinner draws an item as plain text. In IMAGE_MODE it instead draws a logo
 * image or a device name, chosen by the item's type. The open drop-down always shows plain text in
 * the item's own colour. Count, items and ids all come from the wrapped adapter.
 */
package com.samsung.wearable.bandplugin.commonui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.util.HostManagerUtils;
import com.samsung.wearable.bandplugin.util.Log;
import com.samsung.wearable.uhm.framework.ui.base.CustomSpinner;

public class CustomDeviceSpinner extends CustomSpinner
{

  public static final String TAG = "CustomDeviceSpinner";

  public CustomDeviceSpinner(Context context)
  {
    super(context);
  }

  public CustomDeviceSpinner(Context context, int mode)
  {
    super(context, mode);
  }

  public CustomDeviceSpinner(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public CustomDeviceSpinner(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
  }

  public CustomDeviceSpinner(Context context, AttributeSet attrs, int defStyleAttr,
      int defStyleRes)
  {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  public void setAdapter(Context context, Mode currentMode, ArrayAdapter adapter)
  {

    // A null adapter is passed through unwrapped. Otherwise every item in it must be an
    // AdapterItem, as the wrapper casts each one.
    super.setAdapter(adapter != null ? new WrapperSpinnerAdapter(context, currentMode, adapter) : null);

  }

  /**
   * Entry for one device with no setters. Its type picks how IMAGE_MODE draws it, and textColor
   * colours its drop-down row.
   */
  public static class AdapterItem
  {

    private String fixedName;
    private String name;
    private String deviceId;
    private String packageName;
    private int type;
    private int textColor;

    public AdapterItem(String name, String fixedName, String deviceId, String packageName,
        int type,int textColor)
    {
      this.name = name;
      this.fixedName = fixedName;
      this.deviceId = deviceId;
      this.packageName = packageName;
      this.type = type;
      this.textColor = textColor;
    }

    /**
     * Static forms of getName and getType.
     */
    public static String nameOf(AdapterItem item)
    {
      return item.name;
    }

    public static int typeOf(AdapterItem item)
    {
      return item.type;
    }

    public String getDeviceId()
    {
      return deviceId;
    }

    public String getFixedName()
    {
      return fixedName;
    }

    public String getName()
    {
      return name;
    }

    public String getPackageName()
    {
      return packageName;
    }

    public int getTextColor() {
       return this.textColor;
    }

    public int getType()
    {
      return type;
    }
  }

  public enum Mode
  {
    /**
     * NORMAL_MODE shows only text; IMAGE_MODE lets the closed spinner show a logo.
     */
    NORMAL_MODE, IMAGE_MODE;
  }
  public static final class WrapperSpinnerAdapter extends BaseAdapter
      implements SpinnerAdapter
  {

    protected Context mContext;
    protected LayoutInflater inflater;
    protected Mode mMode = Mode.NORMAL_MODE;
    /**
     * Source of all items; the wrapper keeps no data of its own.
     */
    private final ArrayAdapter mBaseAdapter;

    public WrapperSpinnerAdapter(Context context, Mode currentMode, ArrayAdapter baseAdapter)
    {
      mContext = context;
      mBaseAdapter = baseAdapter;
      inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      mMode = currentMode;
    }

    private void initLogoImageMode(final int position, View view)
    {
      AdapterItem adapterItem = (AdapterItem)mBaseAdapter.getItem(position);
      String fixedName = adapterItem.getFixedName();
      String name = AdapterItem.nameOf(adapterItem);
      Log.d(TAG,
          "initLogoImageMode() starts .. position :" + position + " is fixedName null ? : " +
              (fixedName == null) + " type : " + AdapterItem.typeOf(adapterItem));

      // Types 0 and 2 show the logo only at position 0 with a non-null fixedName. Type 1 always
      // shows text. Any other type leaves both views as the layout defines them.
      switch (adapterItem.getType())
      {
        case 0:
        case 2:
          if (fixedName != null && (position == 0)) {

            view.findViewById(R.id.spinner_text_item).setVisibility(View.GONE);
            ImageView imageView = (ImageView) view.findViewById(R.id.spinner_image);
            // The logo view's width and image are both chosen by HostManagerUtils from fixedName.
            HostManagerUtils.setLayoutWidthForLogo(mContext, imageView, fixedName);
            imageView
                .setImageResource(HostManagerUtils.getImageForLogo(mContext, fixedName, imageView));
          } else {
            view.findViewById(R.id.spinner_image).setVisibility(View.GONE);
            TextView deviceName = (TextView) view.findViewById(R.id.spinner_text_item);
            deviceName.setVisibility(View.VISIBLE);
            // Types 0 and 2 fall back to the samsung_gear string for a null or empty name. Type 1
            // below falls back only for null, so an empty name there shows blank.
            if (!TextUtils.isEmpty(AdapterItem.nameOf(adapterItem))) {
              deviceName.setText(AdapterItem.nameOf(adapterItem));
            } else {
              deviceName.setText(R.string.samsung_gear);
            }
            // The spoken description mirrors whatever text was set, including the fallback.
            deviceName.setContentDescription(deviceName.getText());
          }
          break;
        case 1:
          view.findViewById(R.id.spinner_image).setVisibility(View.GONE);
          TextView deviceName = (TextView) view.findViewById(R.id.spinner_text_item);
          deviceName.setVisibility(View.VISIBLE);
          if (name != null) {
            deviceName.setText(name);
          } else {
            deviceName.setText(R.string.samsung_gear);
          }
          deviceName.setContentDescription(deviceName.getText());
          break;
      }
    }

    private void initNormalMode(final int position, View view)
    {
      // The name is used both as text and as the accessibility description; a null name gives an
      // empty label.
      TextView deviceName = (TextView) view.findViewById(R.id.spinner_item_text);
      AdapterItem adapterItem = (AdapterItem)mBaseAdapter.getItem(position);
      String name = adapterItem.getName();
      deviceName.setContentDescription(name);
      deviceName.setText(name);
    }

    /**
     * Gives callers the wrapped adapter, e.g. to read or change its items.
     */
    public final ArrayAdapter getBaseAdapter()
    {
      return mBaseAdapter;
    }

    @Override
    public int getCount()
    {
      // Count, item and id are all delegated, so positions here match positions in the wrapped
      // adapter.
      return mBaseAdapter.getCount();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent)
    {
      /*
       * spinner_custom_item holds both logoImage_mode_layout and normal_mode_layout;
       * the drop-down list always shows the normal one
       */
      View view = inflater.inflate(R.layout.spinner_custom_item, parent, false);
      view.findViewById(R.id.logoImage_mode_layout).setVisibility(View.GONE);
      view.findViewById(R.id.normal_mode_layout).setVisibility(View.VISIBLE);
      ((TextView) view.findViewById(R.id.spinner_item_text)).setTextColor(((AdapterItem) mBaseAdapter.getItem(position)).getTextColor());
      initNormalMode(position, view);
      return view;
    }

    @Override
    public Object getItem(int position)
    {
      return mBaseAdapter.getItem(position);
    }

    @Override
    public long getItemId(int position)
    {
      return mBaseAdapter.getItemId(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
      // A new row is inflated on every call and convertView is ignored, so nothing from a previous
      // item carries over.
      View view = inflater.inflate(R.layout.spinner_custom_item, parent, false);
      if (mMode == Mode.IMAGE_MODE) {

        view.findViewById(R.id.logoImage_mode_layout).setVisibility(View.VISIBLE);
        view.findViewById(R.id.normal_mode_layout).setVisibility(View.GONE);

        initLogoImageMode(position, view);

      } else {
        view.findViewById(R.id.logoImage_mode_layout).setVisibility(View.GONE);
        view.findViewById(R.id.normal_mode_layout).setVisibility(View.VISIBLE);

        // For position 0 the row's root is cast to LinearLayout below, so the root of
        // spinner_custom_item must stay a LinearLayout.
        initNormalMode(position, view);
        // the first item is shown in capitals and centred horizontally
        if (position == 0) {
          ((TextView) view.findViewById(R.id.spinner_item_text)).setAllCaps(true);
          ((LinearLayout) view).setGravity(Gravity.CENTER_HORIZONTAL);
        }
      }
      return view;
    }
  }
}
