/*
 * Base activity that ties each screen into a shared activity stack and turns a home-key press into
 * a full exit. onCreate pushes the activity onto ActivityStackManager and starts a HomeKeyListen
 * whose press callback posts a message to mHandler. The handler marks the exit as user-made,
 * broadcasts the STEALTH_SHUTDOWN action, opens the home screen and finishes. onDestroy pops the
 * stack entry, drops the listener, sends an exit setting sync and may finish every stacked
 * activity. setKeyListener is a static helper any FragmentActivity can use to drive a ScrollView
 * from end, home and page keys.
 */
package com.samsung.wearable.bandplugin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.ScrollView;

import androidx.fragment.app.FragmentActivity;

import com.samsung.wearable.bandplugin.HostManagerInterface;
import com.samsung.wearable.bandplugin.util.HomeKeyListen;
import com.samsung.wearable.bandplugin.util.Log;
import com.samsung.wearable.bandplugin.util.SALogUtil;
import com.samsung.wearable.uhm.framework.ui.base.BaseActivity;

public abstract class HMKillableActivity extends BaseActivity {
    private static final String TAG = "HMKillableActivity";

    /**
     * Message code for a home-key press, handled by mHandler with the same exit sequence wherever
     * it is sent from.
     */
    private static final int HANDLER_HOMEKEY_PRESSED = 10;

    private HomeKeyListen mHomeKeyListen = null;
    /**
     * Built with the no-argument Handler constructor, so it handles messages on the looper of the
     * thread that constructs the activity; the home listener posts here instead of exiting inside
     * its own callback.
     */
    private final Handler mHandler = new Handler()
    {
        public void handleMessage(android.os.Message msg)
        {
            switch (msg.what)
            {
                case HANDLER_HOMEKEY_PRESSED:
                    // Set before finish so getFinishByUser already reports a user-made exit once
                    // teardown starts.
                    isFinishedByUser = true;

                    // Stealth shutdown
                    Intent intent = new Intent();
                    intent.setAction("com.samsung.uhm.action.STEALTH_SHUTDOWN");
                    sendBroadcast(intent);

                    // An ACTION_MAIN intent with CATEGORY_HOME opens the device home screen before
                    // this activity finishes.
                    Intent intent_homeEnd = new Intent(Intent.ACTION_MAIN);
                    intent_homeEnd.addCategory(Intent.CATEGORY_HOME);
                    startActivity(intent_homeEnd);

                    finish();
                default:
                    break;
            }
        }
    };

    /**
     * Creates a fresh HomeKeyListen bound to this activity; a long press is only logged, while a
     * short press is handed to mHandler as HANDLER_HOMEKEY_PRESSED. Called from onCreate, and
     * onDestroy clears the listener again.
     */
    private void initHomeKeyListen()
    {
        mHomeKeyListen = new HomeKeyListen(this);
        mHomeKeyListen.setOnHomeBtnPressListener(new HomeKeyListen.OnHomeBtnPressLitener() {
            @Override
            public void onHomeBtnLongPress() {
                Log.i(TAG, "HOME key long pressed!!");
            }

            @Override
            public void onHomeBtnPress() {
                Log.i(TAG, "HOME key pressed!!");
                Message msg = mHandler.obtainMessage(HANDLER_HOMEKEY_PRESSED);
                mHandler.sendMessage(msg);
            }
        });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        // Only logs a menu key release; every event, menu or not, still reaches the base dispatch.
        if (event.getKeyCode() == KeyEvent.KEYCODE_MENU && event.getAction() == KeyEvent.ACTION_UP)
        {
            Log.i(TAG, "gearfit2plugin MENU key pressed!!");
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean getFinishByUser()
    {
        // True when either this activity's own isFinishedByUser flag or ActivityStackManager's
        // flag is set.
        return isFinishedByUser || ActivityStackManager.getInstance().isFinishedByUser();
    }

    @Override
    public void onBackPressed()
    {
        Log.i(TAG, "gearfit2plugin backpressed!!");
        // Marks the exit as user-made before the base class handles back, which may finish the
        // activity.
        isFinishedByUser = true;
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        Log.i(TAG, "onCreate starts");

        super.onCreate(savedInstanceState);

        // Registered after super.onCreate; onDestroy removes this same entry with
        // popActivityStack.
        ActivityStackManager.getInstance().pushActivityStack(this);

        // Both calls set FLAG_HARDWARE_ACCELERATED on the window; setFlags with the flag as its
        // own mask leaves other window flags unchanged.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

        initHomeKeyListen();

        Log.i(TAG, "onCreate ends");
    }

    /**
     * Lets rootView take focus, even in touch mode, and handle key releases for the view with id
     * resID in activity's layout; resID must name a ScrollView because the lookup is cast to one.
     * Presses (ACTION_DOWN) pass on unconsumed, end and home releases jump to the bottom or top,
     * page releases scroll one page, and these four releases are consumed even when the ScrollView
     * is not found.
     */
    public static void setKeyListener(final View rootView, final int resID, final FragmentActivity activity)
    {
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new View.OnKeyListener()
        {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                if (event.getAction() == KeyEvent.ACTION_DOWN)
                {
                    return false;
                }

                if (event.getKeyCode() == KeyEvent.KEYCODE_MOVE_END)
                {
                    Log.i(TAG, "gearfit2plugin KEYCODE_MOVE_END");
                    final ScrollView scrollView = (ScrollView) activity.findViewById(resID);
                    if (scrollView != null)
                    {
                        // The scroll is posted to the view's queue so it runs on a later pass of
                        // the UI loop rather than inside the key callback.
                        scrollView.post(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                            }
                        });
                    }
                    else
                    {
                        Log.i(TAG, "gearfit2plugin scrollveiw null");
                    }
                    return true;
                }

                if (event.getKeyCode() == KeyEvent.KEYCODE_MOVE_HOME)
                {
                    Log.i(TAG, "gearfit2plugin KEYCODE_MOVE_Home");
                    final ScrollView scrollView = (ScrollView) activity.findViewById(resID);
                    if (scrollView != null)
                    {
                        scrollView.post(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                scrollView.fullScroll(ScrollView.FOCUS_UP);
                            }
                        });
                    }
                    else
                    {
                        Log.i(TAG, "gearfit2plugin scrollveiw null");
                    }
                    return true;
                }

                if (event.getKeyCode() == KeyEvent.KEYCODE_PAGE_DOWN)
                {
                    final ScrollView scrollView = (ScrollView) activity.findViewById(resID);
                    if (scrollView != null)
                    {
                        scrollView.post(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                // pageScroll moves by one visible page, whereas fullScroll above
                                // jumps to the very top or bottom.
                                scrollView.pageScroll(View.FOCUS_DOWN);
                            }
                        });
                    }
                    else
                    {
                        Log.i(TAG, "gearfit2plugin scrollveiw null");
                    }
                    return true;
                }

                if (event.getKeyCode() == KeyEvent.KEYCODE_PAGE_UP)
                {
                    final ScrollView scrollView = (ScrollView) activity.findViewById(resID);
                    if (scrollView != null)
                    {
                        scrollView.post(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                scrollView.pageScroll(View.FOCUS_UP);
                            }
                        });
                    }
                    else
                    {
                        Log.i(TAG, "gearfit2plugin scrollveiw null");
                    }
                    return true;
                }
                // Any other key release is left for other handlers.
                return false;
            }
        });

        rootView.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                // Whenever rootView loses focus it asks for it back, so the key listener keeps
                // receiving events; another view that gains focus will have it taken away.
                if (!hasFocus) // focus lost
                {
                    rootView.setFocusableInTouchMode(true);
                    rootView.requestFocus();
                }
            }
        });
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu)
    {
        Log.i(TAG, "onMenuOpened");

        // Records an analytics event through SALogUtil each time the options menu opens, then lets
        // the base class decide whether it shows.
        SALogUtil.insertSALog("201", 1L, "");
        return super.onMenuOpened(featureId, menu);
    }

    @Override
    public void onPanelClosed(int featureId, Menu menu)
    {
        Log.i(TAG, "onPanelClosed");
    }

    @Override
    public void onDestroy()
    {
        Log.i(TAG, "onDestroy starts");

        // Removes this activity from the shared stack before the plugin-wide steps that follow.
        ActivityStackManager.getInstance().popActivityStack(this);
        // Clearing the callback stops later home presses from posting to mHandler after
        // destruction.
        mHomeKeyListen.setOnHomeBtnPressListener(null);
        // This exit sync is sent on every destroy, not only on user-made exits.
        HostManagerInterface.getInstance().settingSync(30, null,
                                                       null, "exit");
        // When canDestroyPlugin allows it, every activity still on the shared stack is finished
        // too.
        if (canDestroyPlugin())
        {
            ActivityStackManager.getInstance().finishAllActivity();
        }
        super.onDestroy();
        Log.i(TAG, "onDestroy ends");
    }

    @Override
    public void onPause()
    {
        Log.i(TAG, "onPause starts");

        super.onPause();

        Log.i(TAG, "onPause ends");
    }

    @Override
    public void onResume()
    {
        Log.i(TAG, "onResume starts");
        super.onResume();
        Log.i(TAG, "onResume ends");
    }

    public static String getTag()
    {
        return TAG;
    }

    /**
     * Static accessor for the private handler, so code holding an HMKillableActivity can post
     * messages to it.
     */
    public static Handler getHandler(HMKillableActivity activity)
    {
        return activity.mHandler;
    }
}
