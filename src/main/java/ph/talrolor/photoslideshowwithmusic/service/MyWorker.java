/*
 * A WorkManager worker that only writes a debug log line and reports success.
 */
package ph.talrolor.photoslideshowwithmusic.service;

import android.content.Context;
import android.util.Log;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class MyWorker extends Worker {
    public MyWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    @Override
    public ListenableWorker.Result doWork() {
        Log.d("MyWorker", "Performing long running task in scheduled job");
        // Returning success marks the work as finished, so WorkManager does not retry it.
        return ListenableWorker.Result.success();
    }
}
