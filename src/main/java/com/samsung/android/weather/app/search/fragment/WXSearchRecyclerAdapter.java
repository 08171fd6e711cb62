/*
 * Backs the search result list. It holds its own copy of the current results, binds each one to a
 * list-item layout, and saves the tapped result through the shared view model's searchModel. While
 * binding, it marks the part of each city name that matches searchModel.highlightKey, using a
 * language and color fixed at construction. It stores the marked text on the entity for the layout
 * to show. replaceData swaps the whole data set and redraws every row.
 */
package com.samsung.android.weather.app.search.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.weather.app.common.R;
import com.samsung.android.weather.app.common.WXHighlightText;
import com.samsung.android.weather.app.common.databinding.WxSearchListItemBinding;
import com.samsung.android.weather.app.search.entity.WXSearchEntity;
import com.samsung.android.weather.app.search.viewModel.WXSearchViewModel;
import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.infrastructure.system.lib.WXLocaleInterface;

import java.util.ArrayList;
import java.util.List;

import androidx.core.content.ContextCompat;

public class WXSearchRecyclerAdapter extends RecyclerView.Adapter<WXSearchRecyclerAdapter.SearchViewHolder> {
    private static final String LOG_TAG = "SEARCH";
    private String language;
    private int highlightColor;
    /**
     * Never null: it starts empty and replaceData only clears and refills it, so the caller's list
     * object is not kept.
     */
    private List<WXSearchEntity> mDataSet = new ArrayList<>();
    private WXSearchViewModel mViewModel;

    public interface SearchItemClickListener {
        void onSearchItemClicked(WXSearchEntity wXSearchEntity);
    }

    public class SearchViewHolder extends RecyclerView.ViewHolder {
        private WxSearchListItemBinding binding;

        public SearchViewHolder(WxSearchListItemBinding wxSearchListItemBinding) {
            super(wxSearchListItemBinding.getRoot());
            this.binding = wxSearchListItemBinding;
            wxSearchListItemBinding.setListener(wXSearchEntity -> onItemClicked(wxSearchListItemBinding, wXSearchEntity));
        }

        private void onItemClicked(WxSearchListItemBinding wxSearchListItemBinding, WXSearchEntity wXSearchEntity) {
            SLog.d(WXSearchRecyclerAdapter.LOG_TAG, "onCreateViewHolder_onSearchItemClicked] data=" + wXSearchEntity.getCityName());
            // Passes 1 to saveLocation, where recommended-city taps pass 0, along with the plain
            // city name.
            WXSearchRecyclerAdapter.this.mViewModel.searchModel.saveLocation(wxSearchListItemBinding.getRoot().getContext(), 1, wXSearchEntity, wXSearchEntity.getCityName());
        }

        public void bind(WXSearchEntity wXSearchEntity) {
            // Highlights the current query inside the city name with the adapter's language and
            // color.
            CharSequence text = WXHighlightText.getText(this.binding.getRoot().getContext().getApplicationContext(), WXSearchRecyclerAdapter.this.mViewModel.searchModel.highlightKey.getValue(), wXSearchEntity.getCityName(), WXSearchRecyclerAdapter.this.language, WXSearchRecyclerAdapter.this.highlightColor);
            // If WXHighlightText returns empty text, the plain city name is used. The result is
            // written onto the entity itself, so the entity in mDataSet keeps the last highlight
            // applied to it.
            wXSearchEntity.setHighlightCityName(TextUtils.isEmpty(text) ? wXSearchEntity.getCityName() : text);
            this.binding.setData(wXSearchEntity);
            // Applies the binding at once so the row is correct before RecyclerView measures and
            // draws it.
            this.binding.executePendingBindings();
        }
    }

    public void onBindViewHolder(SearchViewHolder searchViewHolder, int i) {
        WXSearchEntity wXSearchEntity = this.mDataSet.get(i);
        // A null entry is skipped, so the holder keeps showing whatever it last bound.
        if (wXSearchEntity != null) {
            searchViewHolder.bind(wXSearchEntity);
        }
    }

    public SearchViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new SearchViewHolder(WxSearchListItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
    }

    public WXSearchRecyclerAdapter(Context context, WXSearchViewModel wXSearchViewModel) {
        this.mViewModel = wXSearchViewModel;
        // Language and highlight color are read once here; a later locale or theme change is not
        // picked up by this adapter.
        this.language = WXLocaleInterface.get().getLanguage(context);
        this.highlightColor = ContextCompat.getColor(context, R.color.col_def_list_text_highlight_color);
    }

    public int getItemCount() {
        List<WXSearchEntity> list = this.mDataSet;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    public void replaceData(List<WXSearchEntity> list) {
        SLog.d("SEARCH", "replaceData] " + list.size());
        this.mDataSet.clear();
        this.mDataSet.addAll(list);
        // Signals a full change, so every visible row is rebound.
        notifyDataSetChanged();
    }
}
