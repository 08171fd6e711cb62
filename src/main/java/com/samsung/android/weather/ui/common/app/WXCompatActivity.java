/*
 * Base activity that folds launch-intent parsing, screen-size tracking and precondition-manager
 * dispatch into the activity lifecycle. Both onCreate overloads run the onBegin hook, then the
 * framework create, then one shared setup. That setup checks the launch extras, may wake the
 * screen, and seeds the screen size either from a global-layout listener in desktop mode or from
 * the app configuration. Size changes travel through an event to the onGlobalLayoutChanged hook.
 * Registered precondition managers get activity results, permission results and resume calls, and
 * are destroyed and dropped in onDestroy along with the content observer.
 */
package com.samsung.android.weather.ui.common.app;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.infrastructure.system.lib.WXBuildInterface;
import com.samsung.android.weather.infrastructure.system.lib.WXDesktopInterface;
import com.samsung.android.weather.infrastructure.system.lib.WXFloatingFeatureInterface;
import com.samsung.android.weather.infrastructure.system.lib.WXWindowInterface;
import com.samsung.android.weather.ui.common.content.WeatherContext;
import com.samsung.android.weather.ui.common.content.lifecycle.WXSingleLiveEvent;
import com.samsung.android.weather.ui.common.content.precondition.WXPreconditionManager;
import com.samsung.android.weather.ui.common.util.WXDialogBuilder;
import com.samsung.android.weather.ui.common.util.WXIntentBuilder;
import com.samsung.android.weather.ui.common.util.WXSafetyIntent;
import com.samsung.android.weather.ui.common.util.WXUtil;

import androidx.core.content.ContextCompat;

import java.util.Collection;
import java.util.HashMap;

public class WXCompatActivity extends AppCompatActivity implements WXActivityDelegation {

    /**
     * Last known size in pixels, -1 until first measured, so the first layout pass always counts
     * as a change.
     */
    private int screenWidth = -1;
    private int screenHeight = -1;

    private ViewTreeObserver viewTreeObserver;
    /**
     * Runs on every layout pass but fires the event only when width or height differ from the
     * stored values; for example 1080x2220 followed by 1080x2220 fires nothing, while a resize to
     * 1200x2220 fires once.
     */
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = () -> {

        int oldWidth = screenWidth;
        int oldHeight = screenHeight;

        screenWidth = getWindow().getDecorView().getWidth();
        screenHeight = getWindow().getDecorView().getHeight();

        boolean isChangedSize = (oldWidth != screenWidth || oldHeight != screenHeight);
        if (isChangedSize) {
            this.notifyLayoutChanged.call();
        }
    };

    /**
     * Carries size changes; its observer, added in onCreate with this activity as owner, forwards
     * the stored width and height to onGlobalLayoutChanged.
     */
    private WXSingleLiveEvent<Void> notifyLayoutChanged = new WXSingleLiveEvent<>();

    /**
     * A Handler built with no arguments binds to the looper of the thread creating the activity,
     * so onChange runs there; every change on a registered URI reaches the onDataChanged hook.
     */
    private final ContentObserver mWXContentObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange, Uri uri) {
            super.onChange(selfChange, uri);

            SLog.d("", "notify data changed uri : " + uri + " selfChange : " + selfChange);
            onDataChanged();
        }
    };

    /**
     * Keyed by a caller-chosen code; adding a second manager under the same code replaces the
     * first without destroying it.
     */
    private HashMap<Integer, WXPreconditionManager> mPreconditionManagers = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // onBegin runs before the framework create, so subclasses get a hook ahead of saved-state
        // restoration.
        onBegin();
        super.onCreate(savedInstanceState);
        onCreate();
    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        onBegin();
        super.onCreate(savedInstanceState, persistentState);
        onCreate();
    }

    /**
     * A launcher start or any nonzero externalFrom or internalFrom extra passes the first check;
     * otherwise an error is only logged and startup continues.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    private void onCreate() {
        if(!launchFromMain(getIntent()) && 0==getExternalFrom() && 0==getInternalFrom()) {
            SLog.e("", "There must be an from extra.");
        }
        // For these launch sources the activity turns the screen on and requests keyguard
        // dismissal.
        if (isFaceWidgetLinkage() || isEdgeLinkage() || isGearLinkage() || launchFromGearPlugIn()) {
            setTurnScreenOn(true);
            WXWindowInterface.get().dismissKeyguard(this);
        }

        // Observed before either size branch below, so the immediate call in the non-desktop
        // branch has an observer.
        notifyLayoutChanged.observe(this, v -> notifyLayoutChanged());

        // In desktop mode the decor size is read on each layout pass; otherwise the configured
        // screen size is taken once and announced at once.
        if(WXDesktopInterface.get().isDesktopMode(getApplicationContext(), WXFloatingFeatureInterface.get(), WXBuildInterface.get())) {
            viewTreeObserver = getWindow().getDecorView().getViewTreeObserver();
            viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener);
        } else {
            screenHeight = WeatherContext.getConfiguration().getScreenHeight();
            screenWidth = WeatherContext.getConfiguration().getScreenWidth();
            notifyLayoutChanged.call();
        }

        // Locks to portrait when landscape is not supported; this runs on every creation,
        // including recreation.
        if (!WeatherContext.getConfiguration().supportLandscape())
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    private void notifyLayoutChanged() {
        onGlobalLayoutChanged(screenWidth, screenHeight);
    }

    @Override
    public void addPreconditionManager(int code, WXPreconditionManager manager) {
        // The manager gets this activity as owner before it is stored, so it can act on the
        // activity when callbacks are forwarded.
        manager.setOwner(this);
        mPreconditionManagers.put(code, manager);
    }

    @Override
    public int getExternalFrom() {
        // A missing extra yields 0, which onCreate treats as no launch source.
        return getIntent().getIntExtra("externalFrom", 0);
    }

    /**
     * @return padding left right value
     */
    @Override
    public int getFlexibleSpacing() {
        // Side padding that leaves content at 90%, 75% or 50% of the width per width band.
        // Example: 800dp wide, 500dp tall, where 800dp converts to 2400px, gives (2400 - 2160) / 2
        // = 120px. Widths under 589dp, or 589-959dp with height under 411dp, return 0.
        int screenHeightDp = getResources().getConfiguration().screenHeightDp;
        int screenWidthDp = getResources().getConfiguration().screenWidthDp;
        int screenWidthPx = WXUtil.convertPixelFromDP(getApplicationContext(),screenWidthDp);
        int flexibleSpacing = 0;
        if (screenHeightDp >= 411 && screenWidthDp >= 589 && screenWidthDp <= 959)
            flexibleSpacing = (int) ((screenWidthPx-(screenWidthPx*0.9f))/2.0f);
        else if (screenWidthDp >= 960 && screenWidthDp <= 1919)
            flexibleSpacing = (int) ((screenWidthPx-(screenWidthPx*0.75f))/2.0f);
        else if (screenWidthDp >= 1920)
            flexibleSpacing = (int) ((screenWidthPx-(screenWidthPx*0.5f))/2.0f);
        return flexibleSpacing;
    }

    @Override
    public String getInteractionKey() {
        // Null when the extra is absent.
        return getIntent().getStringExtra("location_key");
    }

    @Override
    public String getInteractionPackageName() {
        return getIntent().getStringExtra("package_name");
    }

    @Override
    public int getInternalFrom() {
        return getIntent().getIntExtra("internalFrom", 0);
    }

    @Override
    public int getLaunchMode() {
        // Returns 1 for internalFrom strictly between 512 and 768 (600 qualifies, 512 and 768 do
        // not) or for the accessory settings action, else 0; launchFromGearPlugIn reads 1 as a
        // plug-in launch.
        int lastInternalFrom = getInternalFrom();
        if (512 < lastInternalFrom && lastInternalFrom < 768)
            return 1;

        String action = getIntent().getAction();
        if("com.samsung.accessory.saweather.settings".equals(action)) {
            return 1;
        }

        return 0;
    }

    @Override
    public WXPreconditionManager getPreconditionManager(int code) {
        return mPreconditionManagers.get(code);
    }

    @Override
    public int getScreenHeight() {
        return screenHeight;
    }

    @Override
    public int getScreenWidth() {
        return screenWidth;
    }

    @Override
    public int getWidgetId() {
        return getIntent().getIntExtra("widget_id", -1);
    }

    @Override
    public boolean isBixbyCardLinkage() {
        // Each linkage test compares one launch extra with a fixed code; isFaceWidgetLinkage reads
        // internalFrom while isSelectCityMode reads externalFrom, both against 269, so the two
        // tests are independent.
        return (262 == getExternalFrom());
    }

    @Override
    public boolean isCalendarLinkage() {
        return (268 == getExternalFrom());
    }

    @Override
    public boolean isCurrentAgreeLinkage() {
        return (267 == getExternalFrom());
    }

    @Override
    public boolean isDayLightLinkage() {
        return (260 == getExternalFrom());
    }

    @Override
    public boolean isEdgeLinkage() {
        return (261 == getExternalFrom());
    }

    @Override
    public boolean isFaceWidgetLinkage() {
        return (269 == getInternalFrom());
    }

    @Override
    public boolean isGearLinkage() {
        return (264 == getExternalFrom());
    }

    @Override
    public boolean isHomeModeLinkage() {
        return (263 == getExternalFrom());
    }

    @Override
    public boolean isInMultiWindowMode() {
        return super.isInMultiWindowMode();
    }

    @Override
    public boolean isSelectCityMode() {
        return (269 == getExternalFrom());
    }

    @Override
    public boolean launchFromGearPlugIn() {
        return 1 == getLaunchMode();
    }

    /**
     * True only when the action is MAIN and a LAUNCHER category is present; a null category set
     * yields false.
     */
    @TargetApi(24)
    private boolean launchFromMain(Intent intent) {

        if(Intent.ACTION_MAIN.equals(intent.getAction())) {
            if(null != intent.getCategories()) {
                for (String category : intent.getCategories()) {
                    if(Intent.CATEGORY_LAUNCHER.equals(category)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every registered manager sees every result and must filter by requestCode itself;
        // HashMap iteration gives no fixed order across managers.
        super.onActivityResult(requestCode, resultCode, data);
        if (!mPreconditionManagers.isEmpty()) {
            Collection<WXPreconditionManager> values = mPreconditionManagers.values();
            java.util.Iterator result = values.iterator();

            while (result.hasNext()) {
                WXPreconditionManager manager = (WXPreconditionManager) result.next();
                manager.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Empty hook run before super.onCreate.
     */
    public void onBegin() {
    }

    /**
     * Empty hook called by the content observer on each change of a registered URI.
     */
    public void onDataChanged() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Using a ViewTreeObserver that is no longer alive throws, hence the isAlive check before
        // removing the listener.
        if(null != viewTreeObserver && viewTreeObserver.isAlive()) {
            viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener);
            viewTreeObserver = null;
        }

        // Managers are destroyed and then cleared, so later callbacks find an empty map.
        if (mPreconditionManagers != null) {
            Collection<WXPreconditionManager> values = mPreconditionManagers.values();
            java.util.Iterator result = values.iterator();

            while (result.hasNext()) {
                WXPreconditionManager manager = (WXPreconditionManager) result.next();
                manager.destroy();
            }
            mPreconditionManagers.clear();
        }
        // Runs even when registerDataObserver was never called; any resolver exception is logged.
        unregisterDataObserver();
    }

    /**
     * Empty hook receiving the stored pixel size each time the size event is delivered.
     */
    public void onGlobalLayoutChanged(int width, int height) {
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Same dispatch as activity results: every manager receives every permission result
        // regardless of requestCode.
        if (!mPreconditionManagers.isEmpty()) {
            Collection<WXPreconditionManager> values = mPreconditionManagers.values();
            java.util.Iterator result = values.iterator();

            while (result.hasNext()) {
                WXPreconditionManager manager = (WXPreconditionManager) result.next();
                manager.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Managers are resumed after the framework resume, in unspecified map order.
        if (!mPreconditionManagers.isEmpty()) {
            Collection<WXPreconditionManager> values = mPreconditionManagers.values();
            java.util.Iterator result = values.iterator();

            while (result.hasNext()) {
                WXPreconditionManager manager = (WXPreconditionManager) result.next();
                manager.onResume();
            }
        }
    }

    public void registerDataObserver(Uri uri) {
        try {
            // Observes the URI and its descendants; a SecurityException is logged and that URI
            // stays unobserved.
            getContentResolver().registerContentObserver(uri, true, mWXContentObserver);
        } catch (SecurityException e) {
            SLog.e("", "" + e.getLocalizedMessage());
        }
    }

    @TargetApi(23)
    @Override
    public void setNavigationBarIconColor(Window window, int color) {
        // color is a resource id, resolved to an ARGB value before it is written into the window
        // attributes.
        int color2 = ContextCompat.getColor(window.getContext(), color);
        final WindowManager.LayoutParams attrs = window.getAttributes();
        WXWindowInterface.get().setNavigationBarIconColor(attrs, color2);
    }

    @Override
    public void setStatusBarState() {
        // Fullscreen only below a 420dp smallest width, in landscape, outside multi-window; every
        // other case clears the flag, so calling again after rotation brings the status bar back.
        if (getResources().getConfiguration().smallestScreenWidthDp < 420 && !isInMultiWindowMode() && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    public void setFlexibleMargin(View view, int flexibleMargin) {
        // Replaces left and right margins and keeps top and bottom; a zero margin is skipped, and
        // params that are not margin params throw a ClassCastException, which is logged.
        if (null != view && 0 != flexibleMargin) {
            try {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                layoutParams.setMargins(flexibleMargin, layoutParams.topMargin, flexibleMargin, layoutParams.bottomMargin);
                view.setLayoutParams(layoutParams);
            } catch (Exception e) {
                SLog.e("", "" + e.getLocalizedMessage());
            }
        }
    }

    @Override
    public void setFlexiblePadding(View view, int padding) {
        // Unlike the margin setter, zero is applied, so 0 clears side padding; negative values are
        // ignored.
        if (null != view && 0 <= padding) {
            try {
                view.setPadding(padding, view.getPaddingTop(), padding, view.getPaddingBottom());
            } catch (Exception e) {
                SLog.e("", "" + e.getLocalizedMessage());
            }
        }
    }

    @Override
    public void setFlexibleWidth(View view, int width) {
        // A zero width is ignored; otherwise the view gets the width and is made visible.
        if (null != view && 0 != width) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = width;
            view.setLayoutParams(layoutParams);
            view.setVisibility(View.VISIBLE);
        }
    }

    public void showAppUpdateDialog() {
        // The positive button starts an app-store intent built for this package with request code
        // 1; the two other callbacks given to the dialog builder both finish the activity.
        DialogInterface.OnClickListener onClickListener = (dialog, which) -> {
            if (DialogInterface.BUTTON_POSITIVE == which) {
                SLog.d("", "Go to SamsungApps");
                WXSafetyIntent.startActivityForResult(this, WXIntentBuilder.getSamsungAppsIntent(getPackageName()), 1);
            }
        };

        WXDialogBuilder.createAppUpdateDialog(this, onClickListener, (v) -> finish(), (v) -> finish()).show();
    }

    public void unregisterDataObserver() {
        try {
            // Any exception, not just SecurityException, is logged and swallowed.
            getContentResolver().unregisterContentObserver(mWXContentObserver);
        } catch (Exception e) {
            SLog.e("", "" + e.getLocalizedMessage());
        }
    }
}
