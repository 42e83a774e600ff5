package common;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Runs blocking work off the main thread.
 */
public class ThreadPool {
    /**
     * Threads are made on demand and reused while idle; idle ones end after 60 seconds.
     */
    public static final Executor executor = Executors.newCachedThreadPool();
}
