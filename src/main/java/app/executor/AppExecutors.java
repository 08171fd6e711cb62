/*
 * Supplies two executors, both built once in the constructor. The main executor runs tasks by
 * posting them to a Handler bound to the main Looper. The background executor runs tasks one at a
 * time through a SerialExecutor wrapping the executor passed in.
 */
package app.executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import concurrent.SerialExecutor;

public class AppExecutors implements ExecutorProvider {

    public final SerialExecutor backgroundExecutor;

    public final Executor mainExecutor;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public AppExecutors(Executor executor) {
        mainExecutor = new Executor() {
            @Override
            public void execute(Runnable command) {
                postToMain(command);
            }
        };

        backgroundExecutor = new SerialExecutor(executor);
    }

    @Override public Executor getMainExecutor() {
        return mainExecutor;
    }

    @Override public void executeBackground(Runnable r) {
        backgroundExecutor.execute(r);
    }

    @Override public SerialExecutor getSerialExecutor() {
        return backgroundExecutor;
    }

    public void postToMain(Runnable r) {
        mainHandler.post(r);
    }
}
