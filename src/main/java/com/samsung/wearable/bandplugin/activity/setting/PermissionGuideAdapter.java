/*
 * Adapts a list of PermissionGuideItem to a RecyclerView. Each row is inflated from the item
 * layout, and its holder binds the image, title and description. The adapter keeps the list
 * reference given to its constructor. getItemCount reads its size on each call, so changes to that
 * list show up once the adapter is notified.
 */
package com.samsung.wearable.bandplugin.activity.setting;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.wearable.bandplugin.R;

import java.util.List;

public class PermissionGuideAdapter extends RecyclerView.Adapter<PermissionGuideAdapter.MyViewHolder> {

    private List<PermissionGuideItem> permissionsList;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView grid_image;
        private TextView mainText;
        private TextView subtext;

        public MyViewHolder(View view) {
            super(view);

            grid_image = (ImageView) view.findViewById(R.id.grid_image);
            mainText = (TextView) view.findViewById(R.id.mainText);
            subtext = (TextView) view.findViewById(R.id.subtext);


        }

        public void display(PermissionGuideItem myModels) {

            // A null image hides the view, so a recycled holder never shows the previous row's
            // picture.
            if (myModels.image != null) {
                grid_image.setVisibility(View.VISIBLE);
                grid_image.setImageDrawable(myModels.image);
            } else {
                grid_image.setVisibility(View.GONE);
            }

            mainText.setText(myModels.title);
            subtext.setText(myModels.description);
        }
    }

    @Override
    public void onBindViewHolder(MyViewHolder viewHolder, int position) {
        // Throws if position is outside the list, so the list must not shrink without notifying
        // the adapter.
        viewHolder.display(permissionsList.get(position));

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.permission_guide_item_layout, parent, false);

        return new MyViewHolder(itemView);
    }

    public PermissionGuideAdapter(List<PermissionGuideItem> historyItemList) {
        this.permissionsList = historyItemList;
    }

    @Override
    public int getItemCount() {
        return permissionsList.size();
    }
}
