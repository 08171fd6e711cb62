/*
 * Shows a list of package names as rows of app display name and formatted version, and opens the
 * system app settings for a row when it is tapped. The adapter and every view holder it creates
 * share the same list reference and context, so a tap looks up the package at the holder's current
 * adapter position in that shared list. onCreateViewHolder builds only PluginInfoItemViewHolder
 * instances, which is what lets the generic bind method cast and hand off to the typed overload.
 */
package com.samsung.wearable.bandplugin.activity.setting;

import android.content.Context;
import android.graphics.Paint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.activity.wearablesettings.Utilities;
import com.samsung.wearable.bandplugin.util.SALogUtil;

import java.util.ArrayList;

public class PluginInfoListAdapter extends RecyclerView.Adapter {

    private ArrayList<String> packageList;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns PluginInfoItemViewHolder;
        // the call resolves to the typed overload below, not back to this method.
        onBindViewHolder((PluginInfoListAdapter.PluginInfoItemViewHolder) holder, position);
    }

    private Context mContext;

    /**
     * Provide a reference to the type of views that we are using
     * (custom ViewHolder)
     */
    public static class PluginInfoItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private static final String TAG = "PluginInfoItemViewHolder";
        TextView pluginName, pluginVersion;
        LinearLayout pluginListItemContainer;
        View pluginListItemDividerTop;
        View pluginListItemDivider;
        private Context mContext;
        private ArrayList<String> packageList;

        public PluginInfoItemViewHolder(View view, Context context, ArrayList<String> packageList) {
            super(view);
            // Define click listener for the ViewHolder's View

            mContext = context;
            this.packageList = packageList;
            pluginName = (TextView) view.findViewById(R.id.aboutPluginName);
            pluginVersion = view.findViewById(R.id.aboutPluginVersion);
            pluginListItemContainer = view.findViewById(R.id.pluginListItemContainer);
            pluginListItemDividerTop = view.findViewById(R.id.pluginListItemDividerTop);
            pluginListItemDivider = view.findViewById(R.id.pluginListItemDivider);

            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Reads the position at tap time rather than at bind time, so the package matches the
            // row's current place in the shared list.
            int position = getAdapterPosition();
            String packageName = packageList.get(position);
            Log.i(TAG, "onClick: " + packageName);

            // sa log
            SALogUtil.insertSALog("DRAW002", "DRAW0101", "RelatedApps", Utilities.getPackageDisplayName(mContext, packageName));

            Utilities.openAppSettings(mContext, packageName);
        }
    }

    public PluginInfoListAdapter(Context context, ArrayList<String> packageList) {
        mContext = context;
        this.packageList = packageList;
    }

    public void onBindViewHolder(PluginInfoItemViewHolder holder, final int position) {
        String pluginName = Utilities.getPackageDisplayName(mContext, packageList.get(position));
        String versionName = Utilities.getpackageVersionName(mContext, packageList.get(position));
        // Wrapped in an Object array so String.format receives it as the varargs argument that
        // fills the version placeholder of app_version_text.
        Object versionNameArr[] = new Object[]{versionName};
        holder.pluginName.setText(pluginName);
        holder.pluginVersion.setText(String.format(mContext.getResources().getString(R.string.app_version_text), versionNameArr));

        // Both dividers are hidden on every bind, whatever their state in the layout, so a
        // recycled row never shows them.
        holder.pluginListItemDividerTop.setVisibility(View.GONE);
        holder.pluginListItemDivider.setVisibility(View.GONE);
        // ORs the underline flag into the existing paint flags, so other flags survive and binding
        // the same recycled view again changes nothing.
        holder.pluginName.setPaintFlags(holder.pluginName.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

    }

    @Override
    public PluginInfoItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        // Create a new view, which defines the UI of the list item

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.plugin_info_list_layout, viewGroup, false);

        return new PluginInfoItemViewHolder(view, mContext, packageList);
    }


    @Override
    public int getItemCount() {
        return packageList.size();
    }
}
