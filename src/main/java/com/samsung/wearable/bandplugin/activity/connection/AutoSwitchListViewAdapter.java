/*
 * Backs the auto switch device list: rows are appended through addItem as icon, title and status
 * triples and are shown in insertion order. getView inflates a row view or reuses a recycled one
 * and fills it from the matching item. It shows a divider under every row but the last, and dims
 * the icon unless the row's status equals the localized connected text.
 */
package com.samsung.wearable.bandplugin.activity.connection;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.activity.setting.items.LargeSizeTextView;

import java.util.ArrayList;

public class AutoSwitchListViewAdapter extends BaseAdapter {

    /**
     * Grows only through addItem; nothing here removes items, and addItem does not call
     * notifyDataSetChanged.
     */
    private ArrayList<ListViewItem> listViewItemList = new ArrayList<>();

    public AutoSwitchListViewAdapter() {
    }

    @Override
    public int getCount() {
        return listViewItemList.size();
    }

    @Override
    public Object getItem(int position) {
        return listViewItemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the row ID.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Context context = parent.getContext();
        final LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A recycled convertView is reused as is; the row layout is inflated only when none is
        // given.
        if (convertView == null
                && inflater != null) {
            convertView = inflater.inflate(R.layout.item_auto_switch_list, parent, false);
        }

        // Reached only when no view was passed in and the inflater service was unavailable; the
        // list then gets null for this row.
        if (convertView == null) {
            return null;
        }

        final ImageView iconImageView =
                (ImageView) convertView.findViewById(R.id.imageView1);
        final TextView titleTextView =
                (LargeSizeTextView) convertView.findViewById(R.id.textView1);
        final TextView connectedStatusTextView =
                (LargeSizeTextView) convertView.findViewById(R.id.textView2);
        final View dividerView = convertView.findViewById(R.id.divider);

        final ListViewItem listViewItem = listViewItemList.get(position);

        iconImageView.setImageResource(listViewItem.getIcon());
        titleTextView.setText(listViewItem.getTitle());
        connectedStatusTextView.setText(listViewItem.getConnectedStatus());

        // For example, with three items, positions 0 and 1 show the divider and position 2 hides
        // it.
        if (getCount() - 1 > position) {
            dividerView.setVisibility(View.VISIBLE);
        } else {
            dividerView.setVisibility(View.GONE);
        }

        // The check compares against the current locale's connected string. Any other status,
        // including the disconnected label or null, gives the icon 0.4 alpha.
        if (ListViewItem.getConnectedStatusOf(listViewItem) != null
                && ListViewItem.getConnectedStatusOf(listViewItem).equals(
                context.getString(R.string.main_connected))) {
            iconImageView.setAlpha(1.0f);
        } else {
            iconImageView.setAlpha(0.4f);
        }

        // The tint is applied again on every bind, so a recycled view always carries it.
        iconImageView.setColorFilter(context.getColor(R.color.drawer_icon_color));

        return convertView;
    }

    public void addItem(int icon, String title, String connectedStatus) {
        final ListViewItem item = new ListViewItem();

        item.setIcon(icon);
        item.setTitle(title);
        item.setConnectedStatus(connectedStatus);

        listViewItemList.add(item);
    }

    public static class ListViewItem {
        private String connectedStatus;
        private int iconDrawable;
        private String titleStr;

        /**
         * Private, so items are created only by the enclosing adapter's addItem.
         */
        private ListViewItem() {
        }

        /**
         * Returns the same value as getConnectedStatus, read straight from the field.
         */
        public static String getConnectedStatusOf(ListViewItem listViewItem) {
            return listViewItem.connectedStatus;
        }

        public String getConnectedStatus() {
            return this.connectedStatus;
        }

        public int getIcon() {
            return this.iconDrawable;
        }

        public String getTitle() {
            return this.titleStr;
        }

        public void setConnectedStatus(String connectedStatus) {
            this.connectedStatus = connectedStatus;
        }

        public void setIcon(int iconDrawable) {
            this.iconDrawable = iconDrawable;
        }

        public void setTitle(String titleStr) {
            this.titleStr = titleStr;
        }
    }
}
