/*
 * Holds at most one favorite-location help dialog. show builds and displays it, and destroy
 * dismisses it and drops the reference. rotate re-triggers the dialog after a configuration change
 * by setting the view model's pending message again.
 */
package com.samsung.android.weather.app.locations.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.samsung.android.weather.app.locations.viewmodel.WXLocationsViewModel;
import com.samsung.android.weather.ui.common.util.WXDialogBuilder;

public class WXFavoriteGuidePopup {
    private AlertDialog mFavoriteDialog;

    public void destroy() {
        if (mFavoriteDialog != null) {
            mFavoriteDialog.dismiss();
            mFavoriteDialog = null;
        }
    }

    public void rotate(WXLocationsViewModel viewModel, View rootView) {
        if (mFavoriteDialog != null && mFavoriteDialog.isShowing()) {
            destroy();
            if (rootView != null) {
                // The message is read before it is re-set, and the re-set is posted to the root
                // view's queue. Whatever observes showFavoriteHelpDialog then shows the dialog
                // afresh for the new layout.
                String msg = viewModel.showFavoriteHelpDialog().getValue();
                rootView.post(() -> viewModel.showFavoriteHelpDialog().setValue(msg));
            }
        }
    }

    public boolean show(Activity activity, WXLocationsViewModel viewModel, View anchor, String message) {
        if (activity != null && anchor != null) {
            // Only the positive button acts, calling the view model's setFavoriteLocation; the
            // dismiss listener does nothing.
            mFavoriteDialog = WXDialogBuilder.createSetFavoriteLocationDialog(activity, anchor, message,
                    (dialog, which) -> {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            viewModel.setFavoriteLocation().call();
                        }
                    },
                    dialog -> {
                    });
            mFavoriteDialog.show();

            return true;
        }
        return false;
    }
}
