/*
 * Queues requests that plugin packages send by broadcast, carries them out against the host
 * manager service, and later answers each one with a broadcast back to the requesting package.
 * putRequestAction adds a request and at once runs pending ones through activateRequest, which
 * marks them activated; sendResponseAction later finds activated requests by action, broadcasts
 * the result to their packages and drops them. The list and the stored context are shared by the
 * synchronized public methods of the single instance.
 */
package com.samsung.wearable.hostmanager.common;

import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;

import com.samsung.wearable.hostmanager.HMApplication;
import com.samsung.wearable.hostmanager.log.Log;
import com.samsung.wearable.hostmanager.service.IUHostManager;

import java.util.ArrayList;
import java.util.Iterator;

public class PluginInterfaceManager {
    /**
     * One queued plugin request: the action name, the package to answer, the target device
     * address, and whether it has already been dispatched.
     */
    public class RequestAction {

        String request_action = null;
        String request_package_name = null;
        String device_address = null;

        boolean is_activated = false;

        public RequestAction(String _action, String _packageName, String _address) {
            request_action = _action;
            request_package_name = _packageName;
            device_address = _address;
        }

    }
    public static final String TAG = PluginInterfaceManager.class.getSimpleName();

    public static final String ACTION_DISCONNECT = "action_disconnect";
    public static final String ACTION_BATTERY_LEVEL = "action_battery_level";

    public static final String EXTRA_DEVICE_ADDRESS = "device_address";
    public static final String EXTRA_REQUEST_ACTION = "request_action";
    public static final String EXTRA_REQUEST_PACKAGE_NAME = "request_package_name";
    public static final String EXTRA_DATA = "data";

    public static final String EXTRA_RESULT = "result";
    public static final String RESULT_SUCCESS = "success";
    public static final String RESULT_FAILURE = "failure";
    /**
     * Requests stay here from arrival until a matching response is sent; a request with an unknown
     * action is never activated and so never removed.
     */
    private ArrayList<RequestAction> mRequestActionList = new ArrayList<>();

    private Context mContext;

    /**
     * Walks the whole list but dispatches only requests not yet activated, so running it after
     * each new request does not repeat earlier service calls.
     */
    private void activateRequest() {
        if (mRequestActionList == null || mRequestActionList.isEmpty()) {
            Log.i(TAG, "activateRequest():mRequestActionList is empty.");
            return;
        } else {
            if (this.mContext == null) {
                this.mContext = HMApplication.getAppContext();
            }
        }
        for (RequestAction request : mRequestActionList) {
            if (!request.is_activated) {
                // request_action cannot be null here because putRequestAction rejects null
                // actions; any action other than the two known ones falls through untouched.
                switch (request.request_action) {
                    case ACTION_DISCONNECT:
                        try {
                            // 2: disconnected state
                            IUHostManager.getInstance().manageConnectionInfo(request.device_address, 2);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The request is marked activated even when the service call throws, so
                        // sendResponseAction can still answer and remove it.
                        request.is_activated = true;
                        break;
                    case ACTION_BATTERY_LEVEL:
                        try {
                            Log.d(TAG, "ACTION_BATTERY_LEVEL");
                            IUHostManager.getInstance().getWearableInfo();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        request.is_activated = true;
                        break;
                }
            }
        }
    }

    /**
     * @return Instance of PluginInterfaceManager
     */
    public static synchronized PluginInterfaceManager getInstance() {
        return LazyHolder.getInstance();
    }

    /**
     * The JVM initialises this holder class on first use, creating the single instance once and
     * only when first requested.
     */
    public static class LazyHolder {
        private static final PluginInterfaceManager INSTANCE = new PluginInterfaceManager();

        private LazyHolder() {
        }

        public static PluginInterfaceManager getInstance() {
            return INSTANCE;
        }
    }

    private PluginInterfaceManager() {
    }

    /**
     * Stores the caller's context for later broadcasts, then queues a request built from the
     * intent extras and dispatches it; the package and address extras may be null.
     */
    public synchronized void putRequestAction(Context context, Intent intent) {
        this.mContext = context;
        String _action = intent.getStringExtra(EXTRA_REQUEST_ACTION);
        String _address = intent.getStringExtra(EXTRA_DEVICE_ADDRESS);
        String _packageName = intent.getStringExtra(EXTRA_REQUEST_PACKAGE_NAME);

        if (_action == null) {
            Log.i(TAG, "putRequestAction():request action is null.");
            return;
        }

        if (this.mRequestActionList == null) {
            this.mRequestActionList = new ArrayList<>();
        }
        this.mRequestActionList.add(new RequestAction(_action, _packageName, _address));

        activateRequest();
    }

    /**
     * Only records the caller's context; neither known action changes the request list.
     */
    public synchronized void putResponseAction(Context context, Intent intent) {
        this.mContext = context;
        String _action = intent.getStringExtra(EXTRA_REQUEST_ACTION);
        String _address = intent.getStringExtra(EXTRA_DEVICE_ADDRESS);
        String _packageName = intent.getStringExtra(EXTRA_REQUEST_PACKAGE_NAME);

        if (_action == null) {
            return;
        }
        switch (_action) {
            case ACTION_DISCONNECT:
                break;
            case ACTION_BATTERY_LEVEL:
                break;
        }
    }

    /**
     * Answers every activated request whose action matches _action ignoring case; address and
     * package are not compared, so two pending requests for the same action both receive this
     * result. Requests not yet activated stay queued.
     */
    public synchronized void sendResponseAction(String _action, String _address, String _result, String _data) {
        if (this.mContext == null) {
            this.mContext = HMApplication.getAppContext();
        }
        if (mRequestActionList == null || mRequestActionList.isEmpty()) {
            Log.i(TAG, "activateRequest():mRequestActionList is empty.");
            return;
        }

        Iterator<RequestAction> iterator = mRequestActionList.iterator();
        while (iterator.hasNext()) {
            RequestAction request = iterator.next();
            if (_action.equalsIgnoreCase(request.request_action) && request.is_activated) {
                Log.i(TAG, "sendResponseAction():action = " + _action + ", package = " + request.request_package_name
                        + " data:" + _data);
                Intent i = new Intent(PluginInterfaceReceiver.ACTION_PLUGIN_RESPONSE);
                i.putExtra(EXTRA_DEVICE_ADDRESS, _address);
                i.putExtra(EXTRA_REQUEST_ACTION, _action);
                i.putExtra(EXTRA_DATA, _data);
                i.putExtra(EXTRA_RESULT, _result);
                // setPackage limits delivery to the requester's package, and the permission
                // argument limits it to receivers holding that permission.
                i.setPackage(request.request_package_name);
                mContext.sendBroadcast(i, "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER");

                // Removal goes through the iterator because removing from the list directly during
                // the loop would throw ConcurrentModificationException.
                iterator.remove();
            }
        }
    }
}
