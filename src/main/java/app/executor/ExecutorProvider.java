/*
 * Contract for handing out a main-thread executor, running background work and exposing the serial
 * background executor.
 */
package app.executor;

import java.util.concurrent.Executor;

import concurrent.SerialExecutor;

public interface ExecutorProvider {
    
    public Executor getMainExecutor();

    public void executeBackground(Runnable runnable);

    public SerialExecutor getSerialExecutor();
}
