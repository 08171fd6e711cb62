/*
 * Hosts a BaseFragment inside a shared layout with a toolbar, a collapsing app bar, a floating
 * button and a bottom button bar. onCreate builds that layout and keeps the views, which fragments
 * reach through the getters; before onCreate the getters return null. showFragment swaps the
 * fragment in the content area, and the saved-state flag set by onSaveInstanceState decides how
 * the swap is committed.
 */
package com.samsung.wearable.uhm.framework.ui.base;

import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.activity.setting.items.FixAppBarLayoutBehavior;
import com.samsung.wearable.bandplugin.commonui.UIUtils;
import com.samsung.wearable.bandplugin.util.Log;

public class GeneralActivity extends AppCompatActivity {
    private static String TAG = GeneralActivity.class.getSimpleName();
    protected boolean isSaveInstanceState = false;
    protected int mActionBarButtonSelectorId = 0;
    private AppBarLayout mAppBarLayout;
    private CollapsingToolbarLayout mCollapsingToolbarLayout;
    private Toolbar mToolbar;
    private LinearLayout mBottomButtonLayout;
    private ImageButton FAB;


    /**
     * From Android R on, the window stops fitting system windows so content can draw behind the
     * bars; older versions use the stable and fullscreen layout flags instead.
     */
    public final void enableFullScreen() {
        Log.i(TAG, "setFullScreenActivity");
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(false);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    public AppBarLayout getAppBar() {
        return mAppBarLayout;
    }

    public LinearLayout getBottomBtnLayout() {
        return mBottomButtonLayout;
    }

    public CollapsingToolbarLayout getExtendedActionBar() {
        return mCollapsingToolbarLayout;
    }

    public androidx.appcompat.widget.Toolbar getToolbar() {
        return mToolbar;
    }

    @Override
    public void onBackPressed() {
        Log.i(TAG, "onBackPressed starts");
        // An IllegalStateException from the default back handling is only logged, so that back
        // press has no further effect.
        try {
            super.onBackPressed();
        } catch (IllegalStateException e) {
            Log.d(TAG, "onBackPressed: error: " + e);
        }
        Log.i(TAG, "onBackPressed ends");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView, because window features cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        Log.i(TAG, "onCreate");
        enableFullScreen();
        setContentView(R.layout.general_layout);
        mToolbar = findViewById(R.id.toolbar);
        // setSupportActionBar has to come first, otherwise getSupportActionBar would not return
        // this toolbar's bar.
        setSupportActionBar(mToolbar);
        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setHomeButtonEnabled(true);
        ab.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.daynight_dark_theme_background)));
        mCollapsingToolbarLayout = findViewById(R.id.collapsing_app_bar);
        FAB = findViewById(R.id.FAB_add_button);
        mAppBarLayout = findViewById(R.id.app_bar);
        mBottomButtonLayout = findViewById(R.id.bottom_button_container);
        UIUtils.setColorFilter(getResources().getColor(R.color.daynight_dark_theme_text_color),
                getResources().getDrawable(R.drawable.plugin_winset_ic_ab_back));
        // Called after mAppBarLayout is found; earlier, setExtendedAppBarEnabled would do nothing
        // because of its null check.
        setExtendedAppBarEnabled(true);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Clears the flag set by onSaveInstanceState, so later showFragment calls commit normally.
        this.isSaveInstanceState = false;
    }

    @Override
    public void onResume() {
        Log.i(TAG, "onResume()");
        super.onResume();
        setNavigationBarColor(ResourcesCompat.getColor(getResources(), R.color.app_background, null),
                UIUtils.isDarkMode(this));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        this.isSaveInstanceState = true;
    }

    /*
     *   Controls whether the app bar can be dragged to expand or collapse
     * */
    public void setExtendedAppBarEnabled(final boolean enabled) {
        // Each call installs a new behaviour, replacing the previous one; canDrag returns the
        // enabled value captured at that call.
        if (mAppBarLayout != null && mAppBarLayout.getLayoutParams() != null) {
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) mAppBarLayout.getLayoutParams();
            AppBarLayout.Behavior behavior = new FixAppBarLayoutBehavior();
            behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {

                @Override
                public boolean canDrag(AppBarLayout appBarLayout) {
                    return enabled;
                }
            });
            layoutParams.setBehavior(behavior);
        }
    }

    public void setNavigationBarColor(int color, boolean isDarkThemeEnabled) {
        // Only the light status and navigation bar flags are changed, so flags set earlier,
        // including the layout flags from enableFullScreen before R, are kept.
        getWindow().setNavigationBarColor(color);
        View decorView = getWindow().getDecorView();
        int lightFlags = View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        if (isDarkThemeEnabled) {
            // Clear light status and navigation bar flags
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~lightFlags);
        } else {
            // Setting both light flags asks for dark bar icons, suited to a light background.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | lightFlags);
        }
    }

    public void showFragment(BaseFragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.general_layout, fragment);
        fragmentTransaction.setPrimaryNavigationFragment(fragment);
        // After onSaveInstanceState, a plain commit would throw, so commitAllowingStateLoss is
        // used instead, at the cost of the change possibly not being kept in saved state.
        if (this.isSaveInstanceState) {
            fragmentTransaction.commitAllowingStateLoss();
        } else {
            fragmentTransaction.commit();
        }
    }
}
