package watchstate;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/**
 * The context a watch face instance runs in: the application's context plus the instance's
 * state, its logger and the id of the face instance it shows.
 */
public class FaceContext extends ContextWrapper {
    public enum Platform { ANDROID, ANDROID_HEADLESS }

    private static int sequence = 0;

    public final @NonNull String instanceKey;
    public final @NonNull Platform platform;
    private final StateLogger logger;
    private final WatchState watchState;
    private final MutableLiveData<String> instanceId = new MutableLiveData<>();

    public FaceContext(@NonNull Context base, @NonNull String instanceKey, @NonNull Platform platform) {
        super(base);
        this.instanceKey = instanceKey;
        this.platform = platform;
        this.logger = new StateLogger(platform.name(), sequence++);
        this.watchState = new WatchState(logger, WatchState.LockState.UNLOCKED);
    }

    public @NonNull WatchState getWatchState() {
        return watchState;
    }

    public @NonNull StateLogger getLogger() {
        return logger;
    }

    public @NonNull LiveData<String> getInstanceIdLiveData() {
        return instanceId;
    }

    /** Called on the main thread when the host hands this instance a (new) face instance id. */
    public void setInstanceId(@NonNull String id) {
        instanceId.setValue(id);
    }
}
