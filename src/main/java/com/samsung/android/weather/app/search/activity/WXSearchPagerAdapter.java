/*
 * Supplies the pages for the search screen's pager: a locations search page always, and a theme
 * page in second place only when the provider supports themes. It keeps the fragments it creates,
 * so a reselected tab can scroll its page to the top.
 */
package com.samsung.android.weather.app.search.activity;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.samsung.android.weather.app.common.R;
import com.samsung.android.weather.app.search.WXSearchProvider;
import com.samsung.android.weather.app.search.fragment.WXSearchFragment;
import com.samsung.android.weather.app.search.fragment.WXThemeFragment;

class WXSearchPagerAdapter extends FragmentPagerAdapter {
    /**
     * Placeholder titles, replaced from resources in the constructor.
     */
    private String tabSearchTitle = "Locations";
    private String tabThemeTitle = "Theme";
    /**
     * Read once at construction, so the page count does not follow later provider changes.
     */
    private boolean supportTheme = false;
    private WXSearchFragment searchFragment;
    private WXThemeFragment themeFragment;

    public WXSearchPagerAdapter(FragmentManager fm, Context context) {
        super(fm);

        tabSearchTitle = context.getString(R.string.locations);
        tabThemeTitle = context.getString(R.string.search_tab_themes);
        supportTheme = WXSearchProvider.getProvider().isSupportTheme();
    }

    @Override
    public int getCount() {
        return supportTheme ? 2 : 1;
    }

    @Override
    public Fragment getItem(int position) {
        // Position 1 yields the theme page and any other position yields the search page. Each
        // call creates a new fragment and replaces the stored reference.
        if (position == 1) {
            themeFragment = WXThemeFragment.newInstance();
            return themeFragment;
        } else {
            searchFragment = WXSearchFragment.newInstance();
            return searchFragment;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions other than 0 and 1 have no title.
        if (position == 0) {
            return tabSearchTitle;
        } else if (position == 1) {
            return tabThemeTitle;
        }
        return null;
    }

    /**
     * The fields stay null until getItem creates that page, so a reselection before then does
     * nothing.
     */
    public void setScrollToTop(int position) {
        if (position == 0 && searchFragment != null) {
            searchFragment.scrollToTop();
        }
        if (position == 1 && themeFragment != null) {
            themeFragment.scrollToTop();
        }
    }
}
