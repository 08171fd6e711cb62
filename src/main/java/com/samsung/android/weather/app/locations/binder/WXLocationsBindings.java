/*
 * Static helpers that configure the locations screen's bottom navigation bar and set list item
 * weather icons. bindActionMenu sets accessibility descriptions and routes taps: either delete
 * item becomes view-model action-mode event 3, and the favorite item triggers the view model's
 * favorite-change call. bindActionMenuStatus rebuilds the bar's menu for a numeric status, where
 * each known case inflates the same menu resource and then removes items. It then animates the bar
 * to visible or gone.
 */
package com.samsung.android.weather.app.locations.binder;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.samsung.android.weather.app.common.R;
import com.samsung.android.weather.app.locations.entity.WXLocationsEntity;
import com.samsung.android.weather.app.locations.resource.WXLocationsIcon;
import com.samsung.android.weather.app.locations.view.WXLocationsBottomAnimator;
import com.samsung.android.weather.app.locations.viewmodel.WXLocationsViewModel;

@SuppressWarnings("unused")
public class WXLocationsBindings {
    public static void bindActionMenu(BottomNavigationView bottomNavigationView, WXLocationsViewModel viewModel) {
        Context context = bottomNavigationView.getContext();
        // findItem returns null when the current menu lacks the item, for example after a status
        // case removed it, so each description is set only on items that are present.
        MenuItem menuDelete = bottomNavigationView.getMenu().findItem(R.id.menu_locations_delete);
        MenuItem menuSetAsFavorite = bottomNavigationView.getMenu().findItem(R.id.menu_locations_set_favorite);

        if (menuDelete != null) {
            menuDelete.setContentDescription(context.getString(R.string.menu_delete_title));
        }
        if (menuSetAsFavorite != null) {
            menuSetAsFavorite.setContentDescription(context.getString(R.string.set_favorite));
        }

        bottomNavigationView.setOnNavigationItemSelectedListener(menuItem -> {
            if (menuItem.getItemId() == R.id.menu_locations_delete || menuItem.getItemId() == R.id.menu_locations_delete_all) {
                // 3: delete pressed
                viewModel.onActionModeEvent(3);
            } else if (menuItem.getItemId() == R.id.menu_locations_set_favorite) {
                viewModel.callFavoriteChangeUI().call();
            }

            // Returning false tells BottomNavigationView not to show the tapped item as selected,
            // so the bar behaves as a row of action buttons.
            return false;
        });
    }

    public static void bindActionMenuStatus(BottomNavigationView bottomNavigationView, int status) {
        // A fresh icon helper built on the application context supplies the menu resource on every
        // call.
        WXLocationsIcon locationsIcon = new WXLocationsIcon(bottomNavigationView.getContext().getApplicationContext());
        // Holds a pixel size, not a resource id; the animator receives it in every case.
        int menuHeightId = bottomNavigationView.getResources().getDimensionPixelOffset(R.dimen.bottom_bar_with_icon_height);
        int menuVisibility = View.VISIBLE;

        // Known cases clear the menu before inflating because inflating appends items; without the
        // clear, repeated status changes would stack duplicate entries.
        switch (status) {
            // Status 1 removes only delete-all, leaving delete and set-favorite enabled.
            case 1:
                bottomNavigationView.getMenu().clear();
                bottomNavigationView.inflateMenu(locationsIcon.getBottomNavigationMenu());
                bottomNavigationView.getMenu().removeItem(R.id.menu_locations_delete_all);
                break;
            // Status 2 is status 1 with set-favorite shown but disabled.
            case 2:
                bottomNavigationView.getMenu().clear();
                bottomNavigationView.inflateMenu(locationsIcon.getBottomNavigationMenu());
                bottomNavigationView.getMenu().removeItem(R.id.menu_locations_delete_all);
                // findItem must find set-favorite in the freshly inflated menu; a null result
                // would throw here.
                bottomNavigationView.getMenu().findItem(R.id.menu_locations_set_favorite).setEnabled(false);
                break;
            // Status 3 keeps delete but drops set-favorite and delete-all.
            case 3:
                bottomNavigationView.getMenu().clear();
                bottomNavigationView.inflateMenu(locationsIcon.getBottomNavigationMenu());
                bottomNavigationView.getMenu().removeItem(R.id.menu_locations_set_favorite);
                bottomNavigationView.getMenu().removeItem(R.id.menu_locations_delete_all);
                break;
            // Status 4 keeps delete-all and drops the other two delete and favorite items.
            case 4:
                bottomNavigationView.getMenu().clear();
                bottomNavigationView.inflateMenu(locationsIcon.getBottomNavigationMenu());
                bottomNavigationView.getMenu().removeItem(R.id.menu_locations_set_favorite);
                bottomNavigationView.getMenu().removeItem(R.id.menu_locations_delete);
                break;

            // Any other status, such as -1 or 0, leaves the menu untouched and hides the bar.
            default:
                menuVisibility = View.GONE;
                break;
        }

        WXLocationsBottomAnimator.animate(bottomNavigationView, menuHeightId, menuVisibility);
    }

    /**
     * Shows the icon resource id that WXLocationsUIMapper stored on the entity.
     */
    public static void bindLocationsItemWeatherIcon(ImageView imageView, WXLocationsEntity entity) {
        imageView.setImageResource(entity.getIconResourceId());
    }
}
