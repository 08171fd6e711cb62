// Stand-in for the voice assistant's capsule SDK client: it keeps the action handlers the app registers; no assistant calls them here.
package bixby;

import android.content.Context;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class BixbyClient {

    /** Runs one assistant action and answers through the callback. */
    public abstract static class ActionHandler {
        public abstract void executeAction(Context context, String actionName, Bundle params, ResponseCallback callback);
    }

    public interface ResponseCallback {
        void onComplete(String result);
    }

    private static BixbyClient sInstance;
    private final Context mContext;
    private final Map<String, ActionHandler> mHandlers = new HashMap<>();

    private BixbyClient(Context context) {
        mContext = context;
    }

    public static synchronized void initialize(Context context) {
        if (sInstance == null) {
            sInstance = new BixbyClient(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
    }

    /** Throws until initialize has run, as the SDK does. */
    public static synchronized BixbyClient getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException("BixbyClient is not initialized");
        }
        return sInstance;
    }

    public synchronized void addActionHandler(String actionName, ActionHandler handler) {
        mHandlers.put(actionName, handler);
    }
}
