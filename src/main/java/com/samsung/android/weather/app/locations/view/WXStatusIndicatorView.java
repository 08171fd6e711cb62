/*
 * Binds the locations screen's status indicator. Static setters pick either the content provider's
 * text or its logo for an entity, and either one can get a desktop-mode "go to website" context
 * menu. They also switch the refresh button, refresh time and progress bar by refresh state. A
 * shared instance attaches a WxLocationsStatusIndicatorBinding to the container inside a parent
 * view and fills its listener, activity, view model, entity and icon. modifyView and destroyView
 * look that binding up again, so createView must run first, or they silently do nothing.
 */
package com.samsung.android.weather.app.locations.view;

import android.app.Activity;
import android.content.Context;
import android.view.ContextMenu;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.samsung.android.weather.app.common.R;
import com.samsung.android.weather.app.common.WXTTSInfo;
import com.samsung.android.weather.app.common.databinding.WxLocationsStatusIndicatorBinding;
import com.samsung.android.weather.app.locations.binder.WXStatusIndicatorViewActionsListener;
import com.samsung.android.weather.app.locations.entity.WXStatusIndicatorEntity;
import com.samsung.android.weather.app.locations.resource.WXLocationsIcon;
import com.samsung.android.weather.app.locations.viewmodel.WXLocationsViewModel;
import com.samsung.android.weather.infrastructure.analytics.Tracking.WXLocationsTracking;
import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.infrastructure.system.lib.WXBuildInterface;
import com.samsung.android.weather.infrastructure.system.lib.WXDesktopInterface;
import com.samsung.android.weather.infrastructure.system.lib.WXFloatingFeatureInterface;
import com.samsung.android.weather.ui.common.content.WeatherContext;

import androidx.core.content.ContextCompat;

public class WXStatusIndicatorView {
    private static final String LOG_TAG = "LOCATIONS";
    private static volatile WXStatusIndicatorView mInstance = null;

    /**
     * Text and logo exclude each other for one entity: when isSupportLogo is true this view is
     * hidden and the logo setter shows the logo instead. A null entity hides both.
     */
    public static void setStatusIndicatorCpText(TextView view, final Activity activity, final WXStatusIndicatorEntity entity, final WXLocationsViewModel viewModel) {
        SLog.d(LOG_TAG, "setStatusIndicatorCpText] ");
        if (entity == null || entity.isSupportLogo()) {
            view.setVisibility(View.GONE);
            return;
        }

        // A non-positive string id counts as no text, and the view is hidden in the else branch.
        if (entity.getCpTextId() > 0) {
            Context context = view.getContext();
            view.setText(entity.getCpTextId());
            view.setVisibility(View.VISIBLE);

            // Without web jump, or for a dispute operator, the view is made inert: transparent
            // background, click listener removed, not clickable, and a plain description with no
            // clickable hint.
            if (!entity.isSupportWebJump() || WeatherContext.getConfiguration().isDisputeOperator()) {
                view.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
                view.setOnClickListener(null);
                view.setClickable(false);
                view.setContentDescription(context.getString(entity.getCpTextId()));
            } else {
                // The description is passed through WXTTSInfo.addClickableTTS with true. No click
                // listener is set here, so any plain click handling has to come from elsewhere.
                view.setContentDescription(WXTTSInfo.addClickableTTS(context, true, context.getString(entity.getCpTextId())));
                // The context menu is registered only in desktop mode and with a non-null
                // activity. The registration lasts until destroyView unregisters this view.
                if (activity != null && WXDesktopInterface.get().isDesktopMode(context, WXFloatingFeatureInterface.get(), WXBuildInterface.get())) {
                    activity.registerForContextMenu(view);
                    view.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
                        @Override
                        public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                            Context context = v.getContext();
                            // The item logs a logo click under the active provider's name, then
                            // asks the view model to open the entity URL. Returning true marks the
                            // click as handled.
                            menu.add(context.getString(R.string.go_to_website)).setOnMenuItemClickListener(item -> {
                                WXLocationsTracking.sendLogoClickEvent(WeatherContext.getActiveProvider().getName());
                                viewModel.goToCpHome(activity, v, entity.getUrl());
                                return true;
                            });
                        }
                    });
                }
            }
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Mirrors the text setter with the logo condition inverted. An entity that supports the logo
     * shows it only when its resource id is positive; otherwise the view is hidden.
     */
    public static void setStatusIndicatorLogoImage(ImageView logoView, final Activity activity, final WXStatusIndicatorEntity entity, final WXLocationsViewModel viewModel) {
        SLog.d(LOG_TAG, "setStatusIndicatorLogoImage] ");
        if (entity == null || !entity.isSupportLogo()) {
            logoView.setVisibility(View.GONE);
            return;
        }

        int resourceId = entity.getLogoResourceId();
        if (resourceId > 0) {
            Context context = logoView.getContext();
            logoView.setImageResource(resourceId);
            logoView.setVisibility(View.VISIBLE);

            int height;
            // The height field holds a dimension resource id, not pixels, and is converted with
            // getDimensionPixelSize. Zero or less keeps the layout's own height. The view must
            // already have layout params.
            if ((height = entity.getLogoResourceHeight()) > 0) {
                logoView.getLayoutParams().height = context.getResources().getDimensionPixelSize(height);
            }

            int description = entity.getLogoDescriptionId();
            if (!entity.isSupportWebJump() || WeatherContext.getConfiguration().isDisputeOperator()) {
                logoView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
                logoView.setOnClickListener(null);
                logoView.setClickable(false);
                if (description > 0) {
                    logoView.setContentDescription(context.getString(description));
                }
            } else {
                // Unlike the text setter, the clickable description and the desktop context menu
                // are both skipped when the logo has no description id.
                if (description > 0) {
                    logoView.setContentDescription(WXTTSInfo.addClickableTTS(context, true, context.getString(description)));
                    if (activity != null && WXDesktopInterface.get().isDesktopMode(context, WXFloatingFeatureInterface.get(), WXBuildInterface.get())) {
                        activity.registerForContextMenu(logoView);
                        logoView.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
                            @Override
                            public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                                Context context = v.getContext();
                                menu.add(context.getString(R.string.go_to_website)).setOnMenuItemClickListener(item -> {
                                    WXLocationsTracking.sendLogoClickEvent(WeatherContext.getActiveProvider().getName());
                                    viewModel.goToCpHome(activity, v, entity.getUrl());
                                    return true;
                                });
                            }
                        });
                    }
                }
            }
        } else {
            logoView.setVisibility(View.GONE);
        }
    }


    /**
     * By the log text, 0 is idle, 1 is refreshing, 2 is finished and 3 is an external refresh. Any
     * other value leaves every view unchanged.
     */
    public static void bindRefreshStatus(ProgressBar progressBar, int refreshState, ImageView refreshButton, ImageView refreshTime) {
        SLog.d(LOG_TAG, "bindRefreshStatus] status=" + refreshState + "(0:IDLE, 1:ING, 2:END, 3:EXTERNAL_ING)");
        switch (refreshState) {
            // Both refreshing states look the same. If the refresh button holds focus, the
            // progress bar takes it before the button is disabled and hidden, so focus is not
            // dropped.
            case 3:
            case 1:
                progressBar.setVisibility(View.VISIBLE);
                if (refreshButton.isFocused()) {
                    progressBar.setFocusable(true);
                    progressBar.requestFocus();
                }

                refreshButton.setEnabled(false);
                refreshButton.setVisibility(View.INVISIBLE);
                refreshTime.setVisibility(View.INVISIBLE);
                break;
            // This reverses the handoff. The button is enabled and shown before it requests focus,
            // and the progress bar is hidden only afterwards.
            case 2:
                refreshButton.setEnabled(true);
                refreshButton.setVisibility(View.VISIBLE);
                refreshTime.setVisibility(View.VISIBLE);
                if (progressBar.isFocused()) {
                    refreshButton.setFocusable(true);
                    refreshButton.requestFocus();
                }

                progressBar.setVisibility(View.GONE);
                break;
            // Idle hides all three views, whereas finished shows the button and the time.
            case 0:
                refreshButton.setVisibility(View.GONE);
                refreshTime.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * The instance is created on the first call and the same one is returned afterwards.
     */
    public static WXStatusIndicatorView getInstance() {
        if (mInstance == null) {
            mInstance = new WXStatusIndicatorView();
        }

        return mInstance;
    }

    /**
     * If bind yields null, nothing is set. The listener logs each tap before delegating: refresh
     * uses the context passed here, and goToCpHome uses the captured activity.
     */
    public void createView(Context context, Activity activity, View parent, WXLocationsViewModel viewModel, WXStatusIndicatorEntity entity) {
        SLog.d(LOG_TAG, "createView]");
        WxLocationsStatusIndicatorBinding binding = DataBindingUtil.bind(parent.findViewById(R.id.locations_status_indicator_container));
        if (binding != null) {
            binding.setListener(new WXStatusIndicatorViewActionsListener() {
                @Override
                public void onRefreshClicked() {
                    WXLocationsTracking.sendRefreshClickEvent();
                    viewModel.onManualRefresh(context);
                }

                @Override
                public void goToCpHome(View view, String url) {
                    WXLocationsTracking.sendLogoClickEvent(WeatherContext.getActiveProvider().getName());
                    viewModel.goToCpHome(activity, view, url);
                }
            });
            binding.setActivity(activity);
            binding.setViewModel(viewModel);
            binding.setEntity(entity);
            // The icon helper is built from the application context, not the activity context.
            binding.setIcon(new WXLocationsIcon(viewModel.getApplication().getApplicationContext()));
        }
    }

    /**
     * Undoes the context-menu registration made by the setters for both the text and the logo
     * view. A null activity or parent does nothing.
     */
    public void destroyView(Activity activity, View parent) {
        if (activity != null && parent != null) {
            WxLocationsStatusIndicatorBinding binding = DataBindingUtil.getBinding(parent.findViewById(R.id.locations_status_indicator_container));
            if (binding != null) {
                SLog.d(LOG_TAG, "destroyView] ");
                activity.unregisterForContextMenu(binding.locationsStatusIndicatorCpText);
                activity.unregisterForContextMenu(binding.locationsStatusIndicatorCpLogo);
            }
        }
    }

    /**
     * executePendingBindings applies the new entity at once instead of waiting for the next frame.
     */
    public void modifyView(View parent, WXStatusIndicatorEntity entity) {
        SLog.d(LOG_TAG, "modifyView] ");
        WxLocationsStatusIndicatorBinding binding = DataBindingUtil.getBinding(parent.findViewById(R.id.locations_status_indicator_container));
        if (binding != null) {
            binding.setEntity(entity);
            binding.executePendingBindings();
        }
    }
}
