package tasks;

import watchstate.FaceContext;
import watchstate.WatchState;

/**
 * Run after a headless face has built its layers: hands the instance's current visibility to its
 * listeners again, so the new layers and the data models take it up.
 */
public class ReloadTask implements Runnable {
    private final FaceContext context;

    public ReloadTask(FaceContext context) {
        this.context = context;
    }

    @Override
    public void run() {
        WatchState state = context.getWatchState();
        state.dispatchAll(state.visibilityDispatcher);
    }
}
