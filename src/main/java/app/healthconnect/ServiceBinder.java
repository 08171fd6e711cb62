/*
 * Binds to an external service and keeps the resulting HealthService. register stores the context
 * and callback, then starts a bind unless this instance is already bound and a service is present.
 * bindService only reports whether the bind request was accepted; the service itself arrives later
 * in onServiceConnected. The connection callbacks update the shared static service and this
 * instance's bound flag, then notify the registered ConnectionCallback2.
 */
package app.healthconnect;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

public class ServiceBinder
{
    /**
     * Created once in the constructor and passed to each bind request, so both callbacks reach
     * this instance.
     */
    public ServiceConnection connection = null;
    public ConnectionCallback2 listener;
    public Context context = null;
    /**
     * Static, so every ServiceBinder shares one service reference. register returns early only
     * on an instance that is itself bound while the service is set.
     */
    public static HealthService service = null;
    /**
     * True once a bind request was accepted and cleared on disconnect; it does not mean the
     * service has connected yet.
     */
    public boolean bound = false;

    public interface ConnectionCallback2 {
        void onConnected();
        void onDisConnected();
    }

    public ServiceBinder() {
        final ServiceBinder owner = this;
        connection = new ServiceConnection() {
            @Override
            public final void onServiceConnected(ComponentName className, IBinder iBinder) {
                setService(HealthService.HealthServiceStub.asInterface(iBinder));
                Log.i("[HealthConnectivity]", "ServiceBinder >> onServiceConnected.");
                // The callback is the one stored by register, which sets it before binding starts.
                getListener(owner).onConnected();
            }

            @Override
            public final void onServiceDisconnected(ComponentName className) {
                Log.i("[HealthConnectivity]", "ServiceBinder >> onServiceDisconnected.");
                // The flag and the shared service are both cleared before the callback runs, so
                // the callback already sees the disconnected state.
                resetBound(owner);
                setService(null);
                getListener(owner).onDisConnected();
            }
        };
        Log.i("[HealthConnectivity]", "ServiceBinder >> ServiceBinder()");
    }

    public static HealthService setService(HealthService service) {
        ServiceBinder.service = service;
        return service;
    }

    public static ConnectionCallback2 getListener(ServiceBinder owner) {
        return owner.listener;
    }

    public static boolean resetBound(ServiceBinder owner) {
        owner.bound = false;
        return false;
    }

    public final boolean bindService() {
        // Reset first so a rejected or failed attempt leaves false. context comes from register;
        // if this runs before register, context is null and the call fails.
        bound = false;
        Intent intent = new Intent("com.samsung.android.sdk.healthconnectivity.IWearableHealth");
        intent.setComponent(new ComponentName(
                "com.sec.android.app.shealth",
                "com.samsung.android.app.shealth.wearable.service.WearableService"));

        try {
            // BIND_AUTO_CREATE starts the service if it is not running. A SecurityException from a
            // denied bind is logged and leaves bound false.
            if (context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                bound = true;
            } else {
                Log.e("[HealthConnectivity]", "ServiceBinder >> bindService fail.");
            }
        } catch (SecurityException e) {
            Log.e("[HealthConnectivity]", "ServiceBinder >> SecurityException : Not allowed to bind to service.");
        }

        Log.i("[HealthConnectivity]", "ServiceBinder >> bindService : " + bound);
        return bound;
    }

    public HealthService getService() {
        return service;
    }

    public boolean register(Context context, ConnectionCallback2 callback) {
        if (context == null) throw new IllegalArgumentException("context is null");
        if (callback == null) throw new IllegalArgumentException("listener is null");

        this.context = context;
        listener = callback;

        if (bound && service != null) {
            Log.i("[HealthConnectivity]", "ServiceBinder >> registerAndBindService() mInterface already set.");
            return true;
        } else {
            Log.i("[HealthConnectivity]", "ServiceBinder >> registerAndBindService() bind service.");
            return bindService();
        }
    }


}
