/*
 * Builds a dialog that lists the permission groups behind a set of runtime permissions, with a
 * Cancel button and a settings button. createRuntimePermissionDialog maps each permission to its
 * group through getPermissionGroup and looks that group up in the PackageManager. It hands the
 * results to PermissionPopupAdapter, which feeds the dialog's ListView. The adapter inflates each
 * row once in createView, keeps the row's views in a ViewHolder tag, and fills them with a tinted
 * icon and a label in modifyView on every getView call.
 */
package com.samsung.android.weather.ui.common.content.precondition.view;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.content.pm.PermissionGroupInfo;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.ui.common.R;

import java.util.ArrayList;

import androidx.core.content.ContextCompat;

public class WXOEMGrantPopup {
    public static class PermissionPopupAdapter extends BaseAdapter {
        /**
         * Caches a row's icon and label views so modifyView can refill a recycled row without
         * searching its layout again.
         */
        public static class ViewHolder {
            ImageView permission_icon;
            TextView permission_name;

            private ViewHolder() {}
        }

        /**
         * Rows shown by the adapter, one per permission group; getCount, getItem and modifyView
         * all index into it, so valid positions run from zero to its size minus one.
         */
        ArrayList<PermissionGroupInfo> mData = new ArrayList<>();

        /**
         * Inflates a fresh row and tags it with its ViewHolder; modifyView depends on that tag
         * being present.
         */
        public View createView(Context context, int position, View convertView) {
            ViewHolder holder = new ViewHolder();
            View v = LayoutInflater.from(context).inflate(R.layout.wx_permission_popup_list_item, null);

            holder.permission_icon = (ImageView) v.findViewById(R.id.permission_icon);
            holder.permission_name = (TextView) v.findViewById(R.id.permission_name);
            v.setTag(holder);

            return v;
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public Object getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the id, so ids follow list order.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row already carries its ViewHolder tag, so only a null convertView needs
            // inflating; either way modifyView rebinds the row to this position.
            if (convertView == null) {
                convertView = createView(parent.getContext(), position, convertView);
            }
            return modifyView(parent.getContext(), position, convertView);
        }

        @TargetApi(23)
        public View modifyView(Context context, int position, View convertView) {
            ViewHolder holder = (ViewHolder) convertView.getTag();
            PermissionGroupInfo item = mData.get(position);

            // The MULTIPLY filter scales the icon's colour channels by this colour, so every group
            // icon shows the same tint.
            int color = ContextCompat.getColor(context, R.color.col_permission_icon);
            holder.permission_icon.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
            holder.permission_icon.setImageResource(item.icon);
            // The group label is a string resource id, resolved here through the given context's
            // resources.
            String name = context.getResources().getString(item.labelRes);
            holder.permission_name.setText(name);

            return convertView;
        }

        /**
         * Keeps the caller's list itself, not a copy.
         */
        public void setData(ArrayList<PermissionGroupInfo> d) {
            mData = d;
        }
    }

    public static AlertDialog createRuntimePermissionDialog(final Activity context, String[] permissions,
            DialogInterface.OnClickListener listener, final DialogInterface.OnCancelListener cancelListener) {
        // Collects one group entry per permission, in the order given.
        ArrayList<PermissionGroupInfo> mData = new ArrayList<>();

        // A NameNotFoundException from any lookup ends the loop, so the list keeps only the
        // entries added before it, and the dialog is still built from those.
        try {
            PackageManager pm = context.getPackageManager();
            for (String s : permissions) {
                mData.add(pm.getPermissionGroupInfo(getPermissionGroup(s), PackageManager.GET_META_DATA));
            }
        } catch (PackageManager.NameNotFoundException e) {
            SLog.e("", "" + e.getLocalizedMessage());
        }

        PermissionPopupAdapter adapter = new PermissionPopupAdapter();
        adapter.setData(mData);

        View v = context.getLayoutInflater().inflate(R.layout.wx_permission_popup_list, null);
        ListView lv = (ListView) v.findViewById(R.id.permission_popup_listview);
        lv.setAdapter(adapter);
        lv.setSelector(android.R.color.transparent);
        TextView msg = (TextView) v.findViewById(R.id.permission_message);
        // The message is the same location description whatever permissions are passed.
        msg.setText(R.string.runtime_location_permission_desc);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCustomTitle(null);
        builder.setView(v);
        // Both buttons report to the same listener, which tells them apart by the button constant
        // it receives.
        builder.setNegativeButton(R.string.dialog_cancel_button, listener);
        builder.setPositiveButton(R.string.widget_setting, listener);
        AlertDialog d = builder.create();
        // Touching outside the dialog no longer closes it, but a back-key cancel still reaches
        // cancelListener.
        d.setCanceledOnTouchOutside(false);
        d.setOnCancelListener(cancelListener);
        return d;
    }

    @TargetApi(23)
    public static String getPermissionGroup(String permission) {
        // Fine and coarse location map to the location group and phone state maps to the phone
        // group; any other permission, including null, gives null.
        if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permission) || Manifest.permission.ACCESS_COARSE_LOCATION.equals(permission)) {
            return Manifest.permission_group.LOCATION;
        } else if (Manifest.permission.READ_PHONE_STATE.equals(permission)) {
            return Manifest.permission_group.PHONE;
        }

        return null;
    }
}
