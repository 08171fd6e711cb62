/*
 * Runs runtime permission requests on an Activity in a fixed order: fine and background location
 * first, then the general list in PERMISSIONS, with outcomes reported through
 * PermissionResultCallback. The static mState field records which step is in progress. Each entry
 * point and each result branch checks mState before acting, so calls that arrive out of order do
 * nothing. checkForPermissionNeedToGuide starts the flow, and the host Activity must pass its
 * permission results to onRequestPermissionsResult, which either moves on to the next step or
 * shows a dialog that leads to system settings. Requests and results are asynchronous, so
 * listPermissionsNeeded and reqCode carry data from a request to its result.
 */
package com.samsung.wearable.bandplugin.util;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import com.samsung.wearable.bandplugin.HostManagerApplication;
import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.activity.hometab.CardUtils;
import com.samsung.wearable.bandplugin.commonui.CommonDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Every request and dialog casts context to Activity, so each instance must be built with an
 * Activity.
 */
public class RuntimePermissionHelper {
    private static final String TAG = "RuntimePermissionHelper";
    private static final int REQUEST_PERMISSION_CONNECTION = 1;
    private static final int STATE_NONE = 0;
    private static final int STATE_REQUEST_BG_LOCATION = 1;
    private static final int STATE_CHECKING_BG_LOCATION = 2;
    private static final int STATE_FAILED_BG_LOCATION = 3;
    private static final int STATE_CONFIRMED_BG_LOCATION = 4;
    private static final int STATE_REQUEST_EXTRA = 5;
    private static final int STATE_CHECKING_EXTRA = 6;
    private static final int STATE_FAILED_AND_KEEP = 7;
    /**
     * Static, so every instance shares one state. A REQUEST value marks a request in flight, and
     * the CHECKING value after it marks that its result is being processed.
     */
    private static int mState = 0;
    /**
     * Request code for the location step. REQUEST_PERMISSION_CONNECTION marks the general step,
     * and onRequestPermissionsResult switches on these two codes.
     */
    private static final int REQUEST_PERMISSION_FINE_LOCATION = 2;
    private CommonDialog mLocationPermissionGuideDialog = null;
    private final Lock mLock = new ReentrantLock();
    Context context;
    /**
     * Static and mutable: each constructor appends its version-dependent permissions here, so all
     * instances share one list, and addPermissionOnce keeps it from growing past one copy of each
     * entry.
     */
    public static ArrayList<String> PERMISSIONS = new ArrayList<>(Arrays.asList(
            Manifest.permission.INTERNET,
            Manifest.permission.WRITE_CALENDAR,
            Manifest.permission.READ_CALENDAR,
            Manifest.permission.READ_CALL_LOG,
            Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.SEND_SMS,
            Manifest.permission.READ_PHONE_STATE
    ));
    public static final String ACCESS_FINE_LOCATION = "android.permission.ACCESS_FINE_LOCATION";
    public static final String ACCESS_BACKGROUND_LOCATION = "android.permission.ACCESS_BACKGROUND_LOCATION";
    ArrayList<String> permissionList = new ArrayList<>();
    /**
     * Set by checkAndRequestPermissions to what was actually requested. The code-1 result branch
     * walks this list, so it must not change between a request and its result.
     */
    ArrayList<String> listPermissionsNeeded = new ArrayList<>();
    PermissionResultCallback permissionResultCallback;
    /**
     * Rebuilt on each code-1 result from the denied permissions whose rationale flag is false.
     */
    ArrayList<String> listPermissionNeverAskAgain = new ArrayList<>();
    String dialogContent = "";
    /**
     * Request code passed to every callback, including the denial in the location step. It stays 0
     * until checkPermission has run.
     */
    int reqCode;

    /**
     * Public entry for the general step. It does nothing unless the location step has reached
     * STATE_CONFIRMED_BG_LOCATION.
     */
    public void checkPermission(String dialogContent, int reqCode) {
        checkPermission(PERMISSIONS, dialogContent, reqCode);
    }

    private void checkPermission(ArrayList<String> permissionList, String dialogContent, int reqCode) {
        Log.i(TAG, "checkPermission() - state: " + mState + " permissions: " + permissionList.size() + " rCode: " + reqCode);
        // Guard: this runs only right after location is confirmed. In any other state, including
        // one where a request is already in flight, the call is a no-op.
        if (mState != STATE_CONFIRMED_BG_LOCATION) {
            Log.i(TAG, "checkPermission() - condition did not meet. returning");
            return;
        }
        changeState(STATE_REQUEST_EXTRA);
        this.permissionList = permissionList;
        this.dialogContent = dialogContent;
        this.reqCode = reqCode;
        // When nothing is missing, the callback fires at once and the state returns to NONE.
        // Otherwise the system prompt opens, the state stays STATE_REQUEST_EXTRA, and the outcome
        // arrives in onRequestPermissionsResult under this reqCode.
        if (checkAndRequestPermissions(permissionList, reqCode)) {
            permissionResultCallback.permissionGranted(reqCode);
            changeState(STATE_NONE);
            Log.i(TAG, "checkPermission() - granted(1) -> to callback");
        } else {
            Log.i(TAG, "checkPermission() - checkAndRequestPermissions: false");
        }
    }

    /**
     * Example: on API 33 the five additions (ANSWER_PHONE_CALLS, fine location,
     * POST_NOTIFICATIONS, BLUETOOTH_CONNECT, BLUETOOTH_SCAN) grow the nine base entries to 14. On
     * API 30 the total is 13, with READ_EXTERNAL_STORAGE and BLUETOOTH added instead.
     */
    public RuntimePermissionHelper(Context context, PermissionResultCallback permissionResultCallback) {
        Log.i(TAG, "RuntimePermissionHelper() - starts...");
        // init
        this.context = context;
        addPermissionOnce(Manifest.permission.ANSWER_PHONE_CALLS);
        addPermissionOnce(ACCESS_FINE_LOCATION);
        // handling external storage permission based on Android version
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            addPermissionOnce(Manifest.permission.READ_EXTERNAL_STORAGE);
        } else {
            // from API 33 (TIRAMISU) on
            addPermissionOnce(Manifest.permission.POST_NOTIFICATIONS);
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            addPermissionOnce(Manifest.permission.BLUETOOTH);
        } else {
            addPermissionOnce(Manifest.permission.BLUETOOTH_CONNECT);
            addPermissionOnce(Manifest.permission.BLUETOOTH_SCAN);
        }
        this.permissionResultCallback = permissionResultCallback;
        // Resets the shared static state, so building a new helper drops any step that another
        // instance left pending.
        changeState(STATE_NONE);
    }

    /**
     * Keeps PERMISSIONS free of repeats when several helpers are constructed in one process.
     */
    private static void addPermissionOnce(String permission) {
        if (!PERMISSIONS.contains(permission)) {
            PERMISSIONS.add(permission);
        }
    }

    /**
     * Every state change goes through here so that it is logged. The lock orders the writes made
     * through this instance.
     */
    private void changeState(int newState) {
        mLock.lock();
        Log.i(TAG, "changeState() - state: " + newState);
        mState = newState;
        mLock.unlock();
    }

    // requests the permissions of the given list that are not granted yet; true if none is missing
    private boolean checkAndRequestPermissions(ArrayList<String> permissions, int reqCode) {
        Log.i(TAG, "checkAndRequestPermissions() - size: " + permissions.size() + " rCode: " + reqCode);
        // With an empty input the check is skipped and true is returned, and listPermissionsNeeded
        // keeps its value from any earlier call.
        if (permissions.size() > 0) {
            listPermissionsNeeded = permissionsNotGranted(permissions, context);
            if (!listPermissionsNeeded.isEmpty()) {
                // Only the missing permissions are requested, so the result arrays match
                // listPermissionsNeeded rather than the full list.
                ActivityCompat.requestPermissions((Activity) context, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), reqCode);
                return false;
            } else {
                Log.i(TAG, "checkAndRequestPermissions() - Required Permission list is empty");
            }
        }
        return true;
    }

    // 2. check BG location permission and request and call to checkPermission() if all permissions granted
    private void checkForBGLocationPermission() {
        Log.i(TAG, "checkForBGLocationPermission() - mState: " + mState);
        // Runs from NONE, or from FAILED_BG_LOCATION so that a user coming back from the guide
        // dialog can retry. Any other state means a step is already under way.
        if (mState != STATE_NONE && mState != STATE_FAILED_BG_LOCATION) {
            Log.i(TAG, "checkForBGLocationPermission() - condition did not meet. returning");
            return;
        }
        changeState(STATE_REQUEST_BG_LOCATION);
        // 1. check whether BG and fine location permissions are granted
        boolean hasBGLocation = (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED);
        boolean hasFineLocation = (ContextCompat.checkSelfPermission(context, ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED);
        // Passing false clears never-show flag 1021 when background location is already granted;
        // otherwise nothing is written.
        writePreferenceIfGrantedLocationPermission(false);
        Log.i(TAG, "checkForBGLocationPermission() - hasBGLocation: " + hasBGLocation);
        // Example: on API 30 with neither permission held, only fine location is requested. After
        // it is granted, the result handler calls this method again, and the second pass asks for
        // background location alone. Below API 30 both go in one request.
        if (!hasBGLocation || !hasFineLocation) {
            List<String> permissions = new ArrayList<>();
            // From Android 11 on, background location is asked for only once fine location is held.
            if (!hasBGLocation && (hasFineLocation || Build.VERSION.SDK_INT < Build.VERSION_CODES.R)) {
                permissions.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
            }
            if (!hasFineLocation) {
                permissions.add(ACCESS_FINE_LOCATION);
            }
            // 4. request bg location and fine location permission
            Log.i(TAG, "checkForBGLocationPermission() - requestPermission");
            // The state stays STATE_REQUEST_BG_LOCATION, which the code-2 result branch requires
            // before it acts.
            ActivityCompat.requestPermissions((Activity) context, permissions.toArray(new String[permissions.size()]), REQUEST_PERMISSION_FINE_LOCATION);
        } else {
            // 3. check general permissions
            changeState(STATE_CONFIRMED_BG_LOCATION);
            // Both location permissions are held, so the flow moves straight to the general step
            // with request code 1.
            checkPermission("This is why we need permissions", REQUEST_PERMISSION_CONNECTION);
        }
    }

    /**
     * Picks one of two menu strings for the bullet line in the guide dialog, depending on
     * CardUtils.isJap.
     */
    private String getShealthString() {
        if (CardUtils.isJap(context)) {
            Log.d(TAG, "getShealthString() - SHEALTH: getmTextRes: jap");
            return context.getResources().getString(R.string.menu_s_health);
        }
        return context.getResources().getString(R.string.menu_samsung_health);
    }
    // method to check if permissions are granted or not, return same permissions if not granted
    public static ArrayList<String> permissionsNotGranted(ArrayList<String> permissions, Context context) {
        Log.i(TAG, "permissionsNotGranted() - all size: " + permissions.size());
        ArrayList<String> result = new ArrayList<>();

        int permissionResult;
        for (int i = 0; i < permissions.size(); i++) {
            permissionResult = ContextCompat.checkSelfPermission(context, permissions.get(i));
            if (permissionResult != PackageManager.PERMISSION_GRANTED) {
                result.add(permissions.get(i));
            }
        }
        Log.i(TAG, "permissionsNotGranted() - granted size: " + result.size());
        return result;
    }

    /**
     * Sizes the ListView to fit its first count rows so that it can sit inside a dialog without
     * scrolling. Returns false and changes nothing when no adapter is set.
     */
    public static boolean setListViewHeightBasedOnItems(ListView listView, int count) {
        Adapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            // pre-condition
            Log.i(TAG, "setListViewHeightBasedOnItems() - listAdapter is null");
            return false;
        }
        int totalItems = listAdapter.getCount();
        Log.i(TAG, "setListViewHeightBasedOnItems() - No of Item: " + totalItems + " maxVisibleItemCount: " + count);
        // Example: with 5 rows of 48px, a 2px divider and count 3, it measures 3 rows, and the
        // height is 3*48 + 2*2 = 148.
        int totalItemsToLookAt = Math.min(totalItems, count);
        int totalItemsHeight = 0;
        for (int itemPos = 0; itemPos < totalItemsToLookAt; itemPos++) {
            View listItem = listAdapter.getView(itemPos, null, listView);
            if (listItem != null) {
                // A zero spec means UNSPECIFIED, so each row reports its natural height. A fresh
                // view is built for each row because convertView is null.
                listItem.measure(0, 0);
                totalItemsHeight += listItem.getMeasuredHeight();
            }
        }
        // Dividers sit only between rows, hence rows minus one. Math.max keeps zero rows from
        // giving a negative count.
        int totalDividersHeight = listView.getDividerHeight() *
                Math.max(0, totalItemsToLookAt - 1);

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // The ListView must already have layout params, since the height is set on them directly.
        params.height = totalItemsHeight + totalDividersHeight;
        listView.setLayoutParams(params);
        listView.requestLayout();
        return true;
    }

    /**
     * Turns raw permission names into display titles by substring match. Each name takes the first
     * branch that matches, so BLUETOOTH_SCAN and BLUETOOTH_CONNECT both get the nearby-devices
     * title. A name that matches no branch is shown as its full constant string.
     */
    private HashSet<PermissionItem> setStringsForPermissionAndroidQ(ArrayList<String> permissionList) {
        HashSet<PermissionItem> permissions = new HashSet<>();
        for (String perm : permissionList) {
            Log.i(TAG, "setStringsForPermissionAndroidQ() - permission: " + perm);
            if (perm.contains("RECEIVE_SMS") || perm.contains("SEND_SMS") || perm.contains("READ_SMS")
                    || perm.contains("RECEIVE_WAP_PUSH") || perm.contains("RECEIVE_MMS")) {
                permissions.add(new PermissionItem(context.getString(R.string.oobe_permission_sms_title).toUpperCase()));
            } else if (perm.contains("READ_PHONE_STATE") || perm.contains("READ_CALL_LOG") || perm.contains("WRITE_CALL_LOG")
                    || perm.contains("CALL_PHONE") || perm.contains("PROCESS_OUTGOING_CALLS") || perm.contains("ANSWER_PHONE_CALLS")) {
                permissions.add(new PermissionItem(context.getString(R.string.oobe_permission_phone_title).toUpperCase()));
            } else if (perm.contains("EXTERNAL_STORAGE")) {
                permissions.add(new PermissionItem(context.getString(R.string.oobe_permission_storage_title).toUpperCase()));
            } else if (perm.contains("WRITE_CALENDAR") || perm.contains("READ_CALENDAR")) {
                permissions.add(new PermissionItem(context.getString(R.string.oobe_permission_calendar_title).toUpperCase()));
            } else if (perm.contains("READ_CONTACTS") || perm.contains("WRITE_CONTACTS")) {
                permissions.add(new PermissionItem(context.getString(R.string.oobe_permission_contacts_title).toUpperCase()));
            } else if (perm.contains("BLUETOOTH")) {
                permissions.add(new PermissionItem(context.getString(R.string.oobe_permissions_nearby_title).toUpperCase()));
            } else if (perm.contains("NOTIFICATIONS")) {
                permissions.add(new PermissionItem(context.getString(R.string.sa_notifications).toUpperCase()));
            } else if (perm.contains("ACCESS_COARSE_LOCATION")
                    || perm.contains("ACCESS_FINE_LOCATION")
                    || perm.contains("ACCESS_BACKGROUND_LOCATION")) {
                // Location titles get the precise-location hint in parentheses, and unlike the
                // other titles the hint is not upper-cased.
                permissions.add(new PermissionItem(context.getString(R.string.oobe_permission_location_title).toUpperCase() + " (" +
                        context.getString(R.string.oobe_permission_turn_on_precise_location) + ")"));
            } else {
                permissions.add(new PermissionItem(perm));
            }
        }
        return permissions;
    }

    /**
     * Sets the state to STATE_FAILED_BG_LOCATION so that checkForBGLocationPermission may run
     * again. A previous guide dialog that is still showing is dismissed before the field is
     * replaced with a new non-cancelable dialog whose OK button opens a settings page.
     */
    private void showLocationPermissionGuideDialog() {
        Log.i(TAG, "showLocationPermissionGuideDialog()");
        changeState(STATE_FAILED_BG_LOCATION);
        if (mLocationPermissionGuideDialog != null && mLocationPermissionGuideDialog.isShowing()) {
            Log.i(TAG, "showLocationPermissionGuideDialog() - dismiss dialog");
            mLocationPermissionGuideDialog.dismiss();
        }
        mLocationPermissionGuideDialog = new CommonDialog(context, 0, 0, 1);
        mLocationPermissionGuideDialog.createDialog();
        mLocationPermissionGuideDialog.setCancelable(false);
        mLocationPermissionGuideDialog.setCanceledOnTouchOutside(false);
        String messageFormat = String.format(
                context.getResources().getString(R.string.oobe_permission_location_guide),
                context.getResources().getString(R.string.samsung_gear));
        SpannableStringBuilder builder = new SpannableStringBuilder(messageFormat);
        // Message layout: the guide text, a blank line, the related-apps heading, then one bullet
        // line with the app name from getShealthString.
        builder.append("\n\n").append(context.getResources().getString(R.string.location_permission_related_apps));
        builder.append("\n" + "\u2022" + "     " + getShealthString());
        mLocationPermissionGuideDialog.setMessage(builder);
        mLocationPermissionGuideDialog.setTextToOkBtn(context.getResources().getString(R.string.settings));
        mLocationPermissionGuideDialog.setOkBtnListener(view -> {
            boolean isSamsung = HostManagerUtils.isSamsungDevice();
            Log.i(TAG, "showLocationPermissionGuideDialog() - OK button selected, isSamsungDevice: " + isSamsung);
            // Depending on HostManagerUtils, this opens either the location permission page from
            // PermissionsUtil or this app's details page in system settings.
            if (isSamsung) {
                Log.i(TAG, "showLocationPermissionGuideDialog() - Start Location Permission Page");
                context.startActivity(PermissionsUtil.getIntentForStartLocationPermissionPage(context));
            } else {
                Log.i(TAG, "showLocationPermissionGuideDialog() - Start App Permissions Page");
                context.startActivity(startManagePermissionsActivity(HostManagerApplication.getAppContext()));
            }
            // The state returns to NONE before the dismiss, so the next
            // checkForPermissionNeedToGuide call starts the location step again.
            changeState(STATE_NONE);
            mLocationPermissionGuideDialog.dismiss();
        });
    }

    /**
     * Only builds the intent for the app details page of the given context's package; callers
     * start it themselves.
     */
    public static Intent startManagePermissionsActivity(Context context) {
        Log.i(TAG, "startManagePermissionsActivity()");
        Intent i = new Intent();
        i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        i.setData(Uri.fromParts("package", context.getPackageName(), null));
        return i;
    }

    /**
     * isforced skips this method's NONE check, but checkForBGLocationPermission still returns
     * early unless the state is NONE or FAILED_BG_LOCATION.
     */
    public void checkForPermissionNeedToGuide(boolean isforced) {
        Log.i(TAG, "checkForPermissionNeedToGuide() - mState: " + mState + " isForce: " + isforced);
        if (!isforced && mState != STATE_NONE) {
            Log.i(TAG, "checkForPermissionNeedToGuide() - condition did not meet. returning");
            return;
        }
        checkForBGLocationPermission();
    }

    /**
     * The Activity must pass its permission results here. Each branch first checks that mState
     * shows the matching request is pending, so stale or repeated results are dropped.
     */
    public void onRequestPermissionsResult(int rCode, String[] permissions, int[] grantResults) {
        Log.i(TAG, "onRequestPermissionsResult() - rCode: " + rCode + " permissions size: " + permissions.length + " mState: " + mState + " grantResults: " + grantResults.length);
        switch (rCode) {
            case REQUEST_PERMISSION_FINE_LOCATION:
                if (mState != STATE_REQUEST_BG_LOCATION) {
                    return;
                }
                changeState(STATE_CHECKING_BG_LOCATION);
                // The first entry that is not granted decides the outcome, and later entries are
                // not checked.
                for (int grantResult : grantResults) {
                    Log.i(TAG, "onRequestPermissionsResult() - result: " + grantResult);
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        // The rationale check uses background location even when only fine
                        // location was requested.
                        boolean isShouldShowRequestPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
                        Log.i(TAG, "onRequestPermissionsResult() - isShouldShowRequestPermissionRationale: " + isShouldShowRequestPermissionRationale);
                        // no rationale after a denial: treated as denied for good
                        if (!isShouldShowRequestPermissionRationale) {
                            Log.i(TAG, "onRequestPermissionsResult() - permissionDenied");
                            PermissionsUtil.setNeverShow(1021, true);
                            // The dialog call just below sets STATE_FAILED_BG_LOCATION right after
                            // this, so what this branch adds is flag 1021 and the denial callback
                            // with the stored reqCode.
                            changeState(STATE_FAILED_AND_KEEP);
                            permissionResultCallback.permissionDenied(reqCode);
                        }
                        showLocationPermissionGuideDialog(); // dialog has to show
                        return;
                    }
                }
                Log.i(TAG, "onRequestPermissionsResult() - bgLocation permission is confirmed");
                // requested location permissions granted; re-check so any still missing one is asked next.
                // Empty results mean the request was interrupted: asking again at once would repeat it.
                changeState(STATE_NONE);
                if (grantResults.length > 0) {
                    checkForBGLocationPermission();
                }
                break;
            case REQUEST_PERMISSION_CONNECTION:
                if (mState != STATE_REQUEST_EXTRA) {
                    Log.i(TAG, "onRequestPermissionsResult() - condition did not meet. returning");
                    return;
                }
                changeState(STATE_CHECKING_EXTRA);
                // With empty results, the state returns to NONE and no callback fires.
                if (grantResults.length > 0) {
                    // map each requested permission to its result
                    HashMap<String, Integer> perms = new HashMap<>();
                    // Fill with actual results from user
                    for (int i = 0; i < permissions.length; i++)
                        perms.put(permissions[i], grantResults[i]);
                    ArrayList<String> permissionRationales = new ArrayList<>();
                    listPermissionNeverAskAgain.clear();
                    for (int i = 0; i < listPermissionsNeeded.size(); i++) {
                        // Only the permissions this helper asked for are judged. Each denied one
                        // goes to the rationale list if the system would still show the prompt,
                        // and to the never-ask-again list otherwise.
                        if (perms.get(listPermissionsNeeded.get(i)) != PackageManager.PERMISSION_GRANTED) {
                            // to check if there is any permission needs to show rationale, at same time check permissions which are not yet granted or still denied.
                            if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, listPermissionsNeeded.get(i))) {
                                permissionRationales.add(listPermissionsNeeded.get(i));
                            } else {
                                Log.i(TAG, "onRequestPermissionsResult() - And enable permissions");
                                listPermissionNeverAskAgain.add(listPermissionsNeeded.get(i));
                            }
                        }
                    }
                    changeState(STATE_NONE);
                    // Priority: a never-ask-again entry opens the settings dialog, whose Cancel
                    // button later sends the callback. Otherwise any rationale entry reports a
                    // denial, and permissionGranted fires only when nothing was denied.
                    if (listPermissionNeverAskAgain != null && listPermissionNeverAskAgain.size() > 0) {
                        Log.i(TAG, "onRequestPermissionsResult() - Some permissions checked as never ask again so going to show the dialog box for them. size: " + listPermissionNeverAskAgain.size());
                        showPermissionDialogBox(listPermissionNeverAskAgain);
                    } else if (permissionRationales.size() > 0) {
                        Log.i(TAG, "onRequestPermissionsResult() - Some Permissions are not yet granted.");
                        permissionResultCallback.permissionDenied(reqCode);
                    } else {
                        Log.i(TAG, "onRequestPermissionsResult() - permissions granted - proceed to next step");
                        permissionResultCallback.permissionGranted(reqCode);
                    }
                } else {
                    changeState(STATE_NONE);
                }
                break;
        }
    }

    /**
     * Lists permissions that can now be granted only from settings. Cancel dismisses the dialog
     * and reports neverAskAgain with the stored reqCode. Settings dismisses it and opens the app
     * details page with no callback. An empty list shows nothing.
     */
    public void showPermissionDialogBox(ArrayList<String> permissionList) {
        int arrayLength = permissionList.size();
        String[] mStringArray = permissionList.toArray(new String[arrayLength]);
        Log.i(TAG, "showPermissionDialogBox() - permissionList.size(): " + mStringArray.length);
        if (mStringArray.length == 0) {
            return;
        }
        Log.i(TAG, "showPermissionDialogBox() - mStringArray.length" + mStringArray.length);
        HashSet<PermissionItem> permissionSet = new HashSet<>(permissionList.size());
        Log.i(TAG, "showPermissionDialogBox() - Permissions for Android Q and above");
        // Replaces the empty set made just above. The list built from it follows HashSet iteration
        // order, not the input order.
        permissionSet = setStringsForPermissionAndroidQ(permissionList);
        Log.i(TAG, "showPermissionDialogBox() - permission group set after adding the permissions size: " + permissionSet.size());
        ArrayList<PermissionItem> permissions = new ArrayList<PermissionItem>(permissionSet);

        PermissionListAdapter permissionListAdapter = new PermissionListAdapter(context, permissions);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.item_list_permission, null);
        ListView permissionListView = view.findViewById(R.id.permission_list);
        permissionListView.setAdapter(permissionListAdapter);
        // count equals the item count, so every row is measured and none is cut off.
        setListViewHeightBasedOnItems(permissionListView, permissions.size());

        String messageContentFormat = String.format(context.getResources().getString(R.string.dialog_permission_message), context.getResources().getString(R.string.gearmanager_app_name));
        Log.i(TAG, "showPermissionDialogBox() - message: " + messageContentFormat);
        ((TextView) view.findViewById(R.id.popup_message_textview)).setText(messageContentFormat);

        AlertDialog alert = new AlertDialog.Builder(context)
                .setView(view)
                .setCancelable(false)
                .create();

        TextView cancel = view.findViewById(R.id.cancel_btn);
        cancel.setOnClickListener(view1 -> {
            Log.i(TAG, "showPermissionDialogBox() - Clicked cancel on permission dialog");
            alert.dismiss();
            permissionResultCallback.neverAskAgain(reqCode);
        });
        TextView settings = view.findViewById(R.id.settings);
        settings.setOnClickListener(view12 -> {
            alert.dismiss();
            Intent i = startManagePermissionsActivity(HostManagerApplication.getAppContext());
            context.startActivity(i);
        });
        alert.setCanceledOnTouchOutside(false);
        alert.show();
    }

    /**
     * Writes the given value into never-show flag 1021 only when background location is held;
     * without it the call does nothing.
     */
    public void writePreferenceIfGrantedLocationPermission(boolean isShealth) {
        Log.i(TAG, "writePreferenceIfGrantedLocationPermission() - val: " + isShealth);
        boolean hasBGLocation = (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED);
        if (hasBGLocation) {
            PermissionsUtil.setNeverShow(1021, isShealth);
        }
    }
}
