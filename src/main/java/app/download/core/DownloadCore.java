/*
 * Keeps one lazily created singleton, guarded by a synchronized getter, whose Pool runs downloads
 * on an unbounded cached thread pool and delivers callbacks on the UI thread.
 */
package app.download.core;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The downloader's threads: downloads run in the background, callbacks on the main thread. */
public final class DownloadCore {
    private static DownloadCore instance;
    public final Pool executors = new Pool();

    public static synchronized DownloadCore getInstance() {
        if (instance == null) instance = new DownloadCore();
        return instance;
    }

    public static final class Pool {
        public final ExecutorService backgroundExecutor = Executors.newCachedThreadPool();
        /**
         * Posting each Runnable to a Handler on the main Looper makes that Handler act as an
         * Executor, so every callback runs on the main thread.
         */
        public final Executor callbackExecutor = new Handler(Looper.getMainLooper())::post;
    }
}
