package com.samsung.wearable.bandplugin.util;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.samsung.wearable.bandplugin.R;

import java.util.ArrayList;

/**
 * Rows of a permission dialog's list: each permission group's icon, when it has one, and label.
 */
public class PermissionListAdapter extends BaseAdapter {
    private final Context mContext;
    private final ArrayList<PermissionItem> mItems;

    public PermissionListAdapter(Context context, ArrayList<PermissionItem> items) {
        mContext = context;
        mItems = items;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public PermissionItem getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            float density = mContext.getResources().getDisplayMetrics().density;
            int pad = Math.round(8 * density);
            row = new LinearLayout(mContext);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(pad, pad, pad, pad);
            ImageView icon = new ImageView(mContext);
            icon.setId(R.id.permission_image);
            int size = Math.round(24 * density);
            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(size, size);
            iconParams.setMarginEnd(pad * 2);
            row.addView(icon, iconParams);
            TextView text = new TextView(mContext);
            text.setId(R.id.permission_text);
            row.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        PermissionItem item = getItem(position);
        ImageView icon = row.findViewById(R.id.permission_image);
        icon.setImageDrawable(item.getIcon());
        icon.setVisibility(item.getIcon() != null ? View.VISIBLE : View.GONE);
        ((TextView) row.findViewById(R.id.permission_text)).setText(item.getLabel());
        return row;
    }
}
