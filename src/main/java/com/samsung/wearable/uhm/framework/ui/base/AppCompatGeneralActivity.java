/*
 * Base activity that inflates a shared layout and builds a CustomActionBar on its toolbar, with a
 * tinted up button and a close listener that finishes the activity. It also forces dark navigation
 * and status bar colours. showFragment swaps GeneralFragments into general_layout. Subclasses set
 * mActionBarButtonSelectorId before onCreate runs and override customizeActionBar, which runs once
 * the helper is ready. isSaveInstanceState tracks saved state, so later fragment commits use
 * commitAllowingStateLoss.
 */
package com.samsung.wearable.uhm.framework.ui.base;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.commonui.UIUtils;
import com.samsung.wearable.bandplugin.util.Log;

public class AppCompatGeneralActivity extends AppCompatActivity implements CustomActionBar.CloseScreenListener {

    private static String TAG = "AppCompatGeneralActivity";
    private CustomActionBar mActionBarHelper;
    /**
     * Set true in onSaveInstanceState and cleared in onRestoreInstanceState. showFragment reads it
     * to choose the commit method.
     */
    protected boolean isSaveInstanceState = false;
    /**
     * Zero keeps the default up-button background. Any other value must be set before onCreate
     * builds the action bar, or it is ignored.
     */
    protected int mActionBarButtonSelectorId = 0;

    /**
     * Static accessor the delayed runnable in onCreate uses to reach the helper.
     */
    public static CustomActionBar actionBarHelperOf(AppCompatGeneralActivity target) {
        return target.mActionBarHelper;
    }

    public static String getTag() {
        return TAG;
    }

    @Override
    public void closeScreen() {
        finish();
    }

    /**
     * Empty hook for subclasses. onCreate calls it after the up button and close listener are set,
     * and before the system bar colours are applied.
     */
    public void customizeActionBar() {

    }

    public CustomActionBar getActionBarHelper() {
        return mActionBarHelper;
    }

    @Override
    public void onBackPressed() {
        Log.i(TAG, "onBackPressed starts");
        // An IllegalStateException from the default back handling is logged and swallowed, so the
        // activity stays open instead of crashing.
        try {
            super.onBackPressed();
        } catch (IllegalStateException e) {
            Log.d(TAG, "onBackPressed: error: " + e.toString());
        }

        Log.i(TAG, "onBackPressed ends");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "onCreate");
        setContentView(R.layout.app_compat_general_layout);

        mActionBarHelper = new CustomActionBar(this);
        if (mActionBarButtonSelectorId != 0) {
            mActionBarHelper.setUpButtonBackground(mActionBarButtonSelectorId);
        }
        mActionBarHelper.attachToToolbar();
        // Tints a drawable of the back icon resource with the theme text colour before that
        // resource is handed to showUpButton.
        UIUtils.setColorFilter(getResources().getColor(R.color.daynight_dark_theme_text_color), getResources().getDrawable(R.drawable.plugin_winset_ic_ab_back));
        mActionBarHelper.showUpButton(R.drawable.plugin_winset_ic_ab_back);
        mActionBarHelper.setCloseListener(this);
        customizeActionBar();

        Window window = this.getWindow();
        if (window != null) {
            View view = window.getDecorView();
            window.setNavigationBarColor(getResources().getColor(R.color.daynight_dark_theme_background));
            if (view != null) {
                // Each call reads the current flags, so clearing the light navigation bar flag and
                // then the light status bar flag keeps both changes. Light icons are then drawn on
                // the dark bars.
                view.setSystemUiVisibility(view.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                view.setSystemUiVisibility(view.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

            }
            window.setStatusBarColor(getResources().getColor(R.color.daynight_dark_theme_background));

        }

        // adjust the title width shortly after creation
        Handler h = new Handler();
        // The Handler is bound to the thread running onCreate. The title width is adjusted 100 ms
        // later, after the first layout pass has had a chance to run.
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.d(getTag(), "action::postDelayed()");
                if (actionBarHelperOf(AppCompatGeneralActivity.this) != null) {
                    actionBarHelperOf(AppCompatGeneralActivity.this).adjustTitleMaxWidth();
                }
            }
        }, 100);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restored state means fragment commits may again use the normal commit.
        isSaveInstanceState = false;
    }

    @Override
    public void onResume() {
        Log.i(TAG, "onResume()");
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        isSaveInstanceState = true;
    }

    public void showFragment(GeneralFragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.general_layout, fragment);
        // After state is saved, a plain commit would throw. The replace is then committed allowing
        // state loss.
        if (isSaveInstanceState) {
            transaction.commitAllowingStateLoss();
        } else {
            transaction.commit();
        }
        transaction.setPrimaryNavigationFragment(fragment);
    }
}
