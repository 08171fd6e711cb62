/*
 * Keeps one process-wide stack of live activities. Each entry holds the activity and its simple
 * class name, so any part of the plugin can finish all of them, all but a named few, or those of
 * one class. Activities add themselves with pushActivityStack when created and remove themselves
 * with popActivityStack when destroyed. That pop also releases PluginConnectionListener whenever
 * no MainInfoActivity entry remains. removeTaskHistory works on the system's recent-task list
 * instead of this stack.
 */
package com.samsung.wearable.bandplugin.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.text.TextUtils;

import com.samsung.wearable.app.watchmanager.plugin.libfactory.activitymanager.ActivityManagerFactory;
import com.samsung.wearable.bandplugin.activity.connection.PluginConnectionListener;
import com.samsung.wearable.bandplugin.maininfo.MainInfoActivity;
import com.samsung.wearable.bandplugin.util.Log;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.Stack;

public class ActivityStackManager {
  /**
   * -----------------------------------------------------------------------------------------------
   * Public static classes.
   */
  public static class Item {
    /**
     * The tracked activity; popActivityStack matches entries by this reference, not by name.
     */
    protected Activity mActivity;
    /**
     * Lookup key for the name-based methods. pushActivityStack fills it with the simple class
     * name, so two instances of one class share a name.
     */
    protected String mName;

    public Item(Activity _context, String _name) {
      mActivity = _context;
      mName = _name;
    }
  }

  /**
   * Holds the single instance. The JVM creates it the first time getInstance touches this class,
   * and class initialisation is thread-safe.
   */
  public static class ActivityStackManagerHolder {
    protected static ActivityStackManager instance = new ActivityStackManager();

    private ActivityStackManagerHolder() {
    }
  }


  /**
   * -----------------------------------------------------------------------------------------------
   * Private static defines, typedefs, constants.
   */
  private static final String TAG = ActivityStackManager.class.getSimpleName();


  /**
   * -----------------------------------------------------------------------------------------------
   * Private variables.
   */
  private final Stack<Item> fStack = new Stack<Item>();
  /**
   * Set to true by the no-argument finishAllActivity, which a null keep list also reaches, and by
   * finishAndRemoveAllActivity. Nothing in this class sets it back to false.
   */
  private boolean isFinishedByUser = false;


  /**
   * -----------------------------------------------------------------------------------------------
   * Public, private functions.
   */
  public void finishAllActivity() {
    Log.d(TAG, "gearfit2plugin finishAllActivity!!");

    isFinishedByUser = true;

    // finish() only schedules destruction, so the for-each walk is not disturbed. A later
    // popActivityStack from each activity's onDestroy finds the stack already cleared here.
    for (Item item : fStack) {
      item.mActivity.finish();
    }

    fStack.clear();
  }

  /**
   * Finishes and removes every entry whose name is not in the keep list; kept entries stay on the
   * stack. Example: with the stack [MainInfoActivity, AppCompatSecondFragmentActivity] and keep
   * list "MainInfoActivity", only MainInfoActivity is left. An empty array finishes everything but
   * leaves isFinishedByUser untouched. Only a null array falls back to the no-argument overload.
   */
  public void finishAllActivity(String... _keepActivities) {
    Log.d(TAG, "gearfit2plugin finishAllActivity!! [" + Arrays.toString(_keepActivities) + "]");

    if (_keepActivities == null) {
      finishAllActivity();
    } else {
      // Duplicate keep names collapse in the set, and each contains check is a hash lookup.
      Set<String> keepActivities = new HashSet<String>(Arrays.asList(_keepActivities));

      Iterator<ActivityStackManager.Item> iter = fStack.iterator();
      // *** Attention ***
      // Do not use for-each here, it invokes ConcurrentModificationException!!!
      try {

        while (iter.hasNext()) {
          ActivityStackManager.Item item = iter.next();

          if (keepActivities.contains(item.mName) == false) {
            // The entry leaves the stack through the iterator, before finish() is called on its
            // activity.
            iter.remove();
            Log.d(TAG, "gearfit2plugin finishAllActivity!! I will destroy [" + item.mName + "] activity");
            item.mActivity.finish();
          } else {
            Log.d(TAG, "gearfit2plugin finishAllActivity!! can not destroy [" + item.mName + "] activity");
          }
        }
      } catch (Exception e) {
        // Any exception ends the walk, so the entries after it are neither finished nor removed.
        // It is logged with the platform logger, not the plugin's Log wrapper.
        android.util.Log.d(TAG, "Exception: " + e.toString());
      }
    }
  }

  public static ActivityStackManager getInstance() {
    return ActivityStackManagerHolder.instance;
  }

  /**
   * Like finishAllActivity(), but finishAndRemoveTask also drops each activity's task from the
   * recent-apps list.
   */
  public void finishAndRemoveAllActivity() {
    Log.d(TAG, "BandModule finishAllActivity!!");

    isFinishedByUser = true;

    for (Item item : fStack) {
      item.mActivity.finishAndRemoveTask();
    }

    fStack.clear();
  }

  /**
   * Matches by simple class name, so any instance of the class counts. With one MainInfoActivity
   * on the stack, a different MainInfoActivity object also returns true. An empty stack returns
   * false.
   */
  public boolean isActivityAvailableInStack(final Activity _activity) {
    for (Item item : fStack) {
      if (TextUtils.equals(item.mName,
        _activity.getClass().getSimpleName())) {
        return true;
      }

    }

    return false;
  }

  public boolean isFinishedByUser() {
    return isFinishedByUser;
  }

  /**
   * Finishes every entry whose name equals the target but removes none of them. An entry leaves
   * the stack only when its activity's destroy path calls popActivityStack. A null target matches
   * entries whose name is null.
   */
  public void popActivityFromStack(String _targetClassName) {
    for (Item item : fStack) {
      if (Objects.equals(item.mName, _targetClassName)) {
        Log.d(TAG, "popping(" + _targetClassName + ") [stack size = " + fStack.size());
        item.mActivity.finish();
      }
    }

  }

  public void popActivityStack(Activity _activity) {
    Log.d(TAG, "popActivityStack [" + _activity + "]");
    Log.d(TAG, "popActivityStack stack size before " + fStack.size());
    // The entry for the passed activity is removed, if it is still in the stack.
    Iterator<Item> iter = fStack.iterator();
    while (iter.hasNext()) {
      // Compared by reference, so only this exact activity's entry is removed, and only the first
      // one found.
      if (iter.next().mActivity == _activity) {
        iter.remove();
        break;
      }
    }

    // Release the connection listener once no MainInfoActivity is left in the stack
    boolean existMainInfoActivity = false;
    // This check runs after every pop, including pops of unrelated activities. Popping any
    // activity while no MainInfoActivity entry is left calls release again.
    for (Item item : fStack) {
      if (TextUtils.equals(item.mName, MainInfoActivity.class.getSimpleName())) {
        existMainInfoActivity = true;
        break;
      }
    }

    if (!existMainInfoActivity) {
      PluginConnectionListener.INSTANCE.release();
      Log.i(TAG, "popActivityStack() there is no MainInfoActivity, release PluginConnectionListener");
    }
  }

  /**
   * No duplicate check: an activity pushed twice holds two entries, and each popActivityStack call
   * removes one of them.
   */
  public void pushActivityStack(Activity _activity) {
    Log.d(TAG, "pushActivityStack [" + _activity + "]");

    fStack.push(new Item(_activity, _activity.getClass().getSimpleName()));
  }

  /**
   * Removes the first recent task whose base intent component belongs to the package named by
   * aMatchedName, through ActivityManagerFactory. A null context or name, a missing service, or an
   * empty list returns without doing anything.
   */
  public void removeTaskHistory(Context _context, String aMatchedName) {
    Log.d(TAG, "removeTaskHistory(" + _context + ", " + aMatchedName + ")");

    if ((_context == null) || (aMatchedName == null)) {
      return;
    }

    ActivityManager activityManager = (ActivityManager) _context.getSystemService(
      Context.ACTIVITY_SERVICE);
    if ((activityManager != null)) {
      List<ActivityManager.RecentTaskInfo> taskList
        = activityManager.getRecentTasks(Integer.MAX_VALUE,
        ActivityManager.RECENT_IGNORE_UNAVAILABLE);
      if ((taskList != null) && !taskList.isEmpty()) {
        int nSize = taskList.size();

        Log.d(TAG, "Number of total tasks = " + nSize);
        for (int i = 0; i < nSize; i++) {
          ActivityManager.RecentTaskInfo taskInfo = taskList.get(i);

          ComponentName componentName = taskInfo.baseIntent.getComponent();

          final String packageName = componentName.getPackageName();

          Log.d(TAG, "getClassName = " + packageName);

          if (aMatchedName.equals(packageName)) {
            ActivityManagerFactory.get().removeTask(activityManager, taskInfo.taskId, 0);
            // Stops at the first match, so other tasks from the same package stay.
            break;
          }
        }

      } else {
        return;
      }

    } else {
      Log.d(TAG, "Task / Context was not provided correctly.");
    }
  }


  /**
   * -----------------------------------------------------------------------------------------------
   * Constructors, finalizer, destructor.
   */
  private ActivityStackManager() {
  }
}
