/*
 * Process-wide holder of three executors: a single-thread executor that runs background tasks one
 * at a time in order, a pool of three threads for concurrent background work, and one that posts
 * tasks to the main thread. getInstance builds all three on its first call and returns that same
 * object afterwards.
 */
package app.executors;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AppExecutors {
    public static AppExecutors instance;
    public static final AppExecutors companion = null;
    public static final Object lock = new Object();

    /**
     * Single background thread.
     */
    public final Executor diskExecutor;

    /**
     * Pool of three background threads.
     */
    public final Executor networkExecutor;

    /**
     * Posts tasks to the main thread.
     */
    public final Executor mainExecutor;

    /**
     * The marker argument is ignored; getInstance passes null.
     */
    public AppExecutors(Executor diskExecutor, Executor networkExecutor, Executor mainExecutor, DefaultConstructorMarker marker) {
        this.diskExecutor = diskExecutor;
        this.networkExecutor = networkExecutor;
        this.mainExecutor = mainExecutor;
    }

    public static final AppExecutors getInstance() {
        // The outer test skips locking once the instance exists. The inner test, under lock, keeps
        // two racing first callers from each creating thread pools.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    ExecutorService diskService = Executors.newSingleThreadExecutor();
                    Intrinsics.checkNotNullExpressionValue(diskService, "Executors.newSingleThreadExecutor()");
                    ExecutorService networkService = Executors.newFixedThreadPool(3);
                    Intrinsics.checkNotNullExpressionValue(networkService, "Executors.newFixedThreadPool(3)");
                    instance = new AppExecutors(
                            diskService,
                            networkService,
                            new MainThreadExecutor(),
                            null
                    );
                }
            }
        }
        // Read back into a local and null-checked so the returned value is non-null.
        AppExecutors result = instance;
        Intrinsics.checkNotNull(result);
        return result;
    }

    public static final class MainThreadExecutor implements Executor {
        public final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            Intrinsics.checkNotNullParameter(command, "command");
            // post queues the task on the main looper, so it runs later even when called from the
            // main thread, and the caller never waits for it.
            this.handler.post(command);
        }
    }
}
