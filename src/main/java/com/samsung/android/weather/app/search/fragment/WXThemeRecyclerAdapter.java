/*
 * Feeds a list of theme entities into a RecyclerView, one data-bound row per entity. The adapter
 * keeps its own list, which replaceData swaps out in one go. Every row binding shares the single
 * view model passed to the constructor. Each bound row receives its entity and its adapter
 * position, and its progress view is hidden when the row is first created.
 */
package com.samsung.android.weather.app.search.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.weather.app.common.databinding.WxSearchThemeListItemBinding;
import com.samsung.android.weather.app.search.entity.WXThemeEntity;
import com.samsung.android.weather.app.search.viewModel.WXSearchViewModel;
import com.samsung.android.weather.infrastructure.debug.SLog;

import java.util.ArrayList;
import java.util.List;

public class WXThemeRecyclerAdapter extends RecyclerView.Adapter<WXThemeRecyclerAdapter.ThemeViewHolder> {
    private final static String LOG_TAG = "SEARCH";
    /**
     * Created once in the constructor and never reassigned. replaceData copies the caller's
     * elements into it, so the adapter never holds the caller's list object itself.
     */
    private List<WXThemeEntity> mDataSet;
    private WXSearchViewModel mViewModel;

    public class ThemeViewHolder extends RecyclerView.ViewHolder {
        private WxSearchThemeListItemBinding binding;
        public ThemeViewHolder(WxSearchThemeListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * The position is handed to the binding together with the entity, so the row layout's
         * expressions can read both.
         */
        public void bind(WXThemeEntity entity, int position) {
            binding.setPosition(position);
            binding.setEntity(entity);
        }
    }

    public WXThemeRecyclerAdapter(WXSearchViewModel viewModel) {
        mDataSet = new ArrayList<>();
        mViewModel = viewModel;
    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }

    @Override
    public ThemeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        WxSearchThemeListItemBinding binding = WxSearchThemeListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // Each new row starts with its progress indicator gone; bind does not change this
        // visibility afterwards.
        binding.searchListItemProgress.setVisibility(View.GONE);
        binding.setViewModel(mViewModel);
        return new ThemeViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ThemeViewHolder holder, int position) {
        holder.bind(mDataSet.get(position), position);
    }

    public void replaceData(List<WXThemeEntity> entityList) {
        // A null list is ignored and the current rows stay on screen. An empty list clears every
        // row.
        if (entityList == null) return;

        SLog.d(LOG_TAG, "replaceData] " + entityList.size());
        mDataSet.clear();
        mDataSet.addAll(entityList);
        // The whole set is reported as changed, since the old and new lists are not compared.
        notifyDataSetChanged();
    }
}
