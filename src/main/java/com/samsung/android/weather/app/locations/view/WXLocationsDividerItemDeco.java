/*
 * A RecyclerView decoration that only adds spacing. Items whose view tag is not one of the listed
 * marker strings get a bottom gap of locations_item_divider_height. onDraw draws nothing, so no
 * divider line appears.
 */
package com.samsung.android.weather.app.locations.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.weather.app.common.R;

public class WXLocationsDividerItemDeco extends DividerItemDecoration {

    public WXLocationsDividerItemDeco(Context context, int orientation, int width,
                                      int widthNotLastItem) {
        super(context, orientation);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Tags must be Strings because the tag is cast; an untagged view counts as an empty tag
        // and so gets the gap.
        final String tag = (view.getTag() != null) ? (String) view.getTag() : "";
        // sub headers, the favorite location and the last location get no divider space
        if (!TextUtils.isEmpty(tag) && ("SUB_HEADER_FAVORITE_LOCATION".equals(tag)
                || "SUB_HEADER_OTHER_LOCATIONS".equals(tag) || "FAVORITE_LOCATION".equals(tag))
                || "LAST_LOCATION".equals(tag)) {
            outRect.top = 0;
            outRect.bottom = 0;
        } else {
            outRect.top = 0;
            // The height is resolved from resources on each call, so the gap follows the current
            // configuration.
            outRect.bottom = parent.getContext().getResources().
                    getDimensionPixelSize(R.dimen.locations_item_divider_height);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {

    }
}
