package util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Background threads for the band link's reads and file sends. */
public final class ThreadPool {
    public static final ExecutorService executor = Executors.newCachedThreadPool();

    private ThreadPool() {}
}
