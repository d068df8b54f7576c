package io.microshow.rxffmpeg;

import android.util.Log;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for RxFFmpeg's RxFFmpegInvoke (FFmpeg built into the app): hands each command to the
 * ffmpeg program (system property rxffmpeg.path, else "ffmpeg" from PATH) on an io thread, reads its
 * -progress output, and reports progress, finish, error or cancel on the main thread. Disposing the
 * subscriber or calling exit() ends the process.
 */
public class RxFFmpegInvoke {
    private static final RxFFmpegInvoke INSTANCE = new RxFFmpegInvoke();
    private static final String TAG = "RxFFmpeg";
    private static final Pattern DURATION = Pattern.compile("Duration: (\\d+):(\\d{2}):(\\d{2}(?:\\.\\d+)?)");

    private boolean debug;
    private volatile Process running;
    private volatile Process cancelled;

    public static RxFFmpegInvoke getInstance() {
        return INSTANCE;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    /** Cancels the running command: its subscriber gets onCancel. */
    public void exit() {
        Process process = running;
        if (process != null) {
            cancelled = process;
            process.destroy();
        }
    }

    public Flowable<RxFFmpegProgress> runCommandRxJava(String[] command) {
        return Flowable.create((FlowableEmitter<RxFFmpegProgress> emitter) -> run(command, emitter), BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private void run(String[] command, FlowableEmitter<RxFFmpegProgress> emitter) {
        List<String> argv = new ArrayList<>();
        argv.add(System.getProperty("rxffmpeg.path", "ffmpeg"));
        argv.addAll(Arrays.asList("-nostdin", "-hide_banner", "-nostats", "-progress", "pipe:1"));
        // Commands written for the library start with "ffmpeg"; that token is skipped because the
        // program path already heads argv.
        boolean named = command.length > 0 && "ffmpeg".equals(command[0]);
        argv.addAll(Arrays.asList(command).subList(named ? 1 : 0, command.length));
        Process process;
        try {
            process = new ProcessBuilder(argv).start();
        } catch (IOException e) {
            emitter.tryOnError(e);
            return;
        }
        running = process;
        emitter.setCancellable(process::destroy);

        // stderr carries the input duration and the error text; it is drained on its own thread.
        AtomicLong durationUs = new AtomicLong();
        ArrayDeque<String> lastLines = new ArrayDeque<>();
        Thread errReader = new Thread(() -> {
            try (BufferedReader err = new BufferedReader(new InputStreamReader(process.getErrorStream()))) {
                for (String line; (line = err.readLine()) != null; ) {
                    Matcher m = DURATION.matcher(line);
                    if (durationUs.get() == 0 && m.find()) {
                        // Keeps only the first Duration line, in microseconds: "Duration:
                        // 00:01:30.50" gives (0·3600 + 1·60 + 30.5)·1,000,000 = 90,500,000.
                        durationUs.set((long) ((Long.parseLong(m.group(1)) * 3600 + Long.parseLong(m.group(2)) * 60
                                + Double.parseDouble(m.group(3))) * 1_000_000));
                    }
                    synchronized (lastLines) {
                        lastLines.addLast(line);
                        if (lastLines.size() > 5) {
                            lastLines.removeFirst();
                        }
                    }
                    if (debug) {
                        Log.d(TAG, line);
                    }
                }
            } catch (IOException ignored) {
                // the process was destroyed
            }
        }, TAG + "-stderr");
        errReader.start();

        long outTimeUs = 0;
        try (BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
            for (String line; (line = out.readLine()) != null; ) {
                if (line.startsWith("out_time_us=") && !line.endsWith("N/A")) {
                    outTimeUs = Math.max(0, Long.parseLong(line.substring("out_time_us=".length())));
                } else if (line.startsWith("progress=")) {
                    long total = durationUs.get();
                    // With that duration, out_time_us=45250000 gives 50 percent; the value is
                    // capped at 100 and stays 0 while no duration has been found.
                    int percent = total > 0 ? (int) Math.min(100, outTimeUs * 100 / total) : 0;
                    emitter.onNext(new RxFFmpegProgress(RxFFmpegProgress.STATE_PROGRESS, percent, outTimeUs));
                }
            }
        } catch (IOException ignored) {
            // the process was destroyed
        }
        int exitCode;
        try {
            exitCode = process.waitFor();
            errReader.join();
        } catch (InterruptedException e) {
            // the subscriber was disposed
            process.destroy();
            return;
        }
        // exit() marks the process before destroying it, so that run reports STATE_CANCEL rather
        // than an error, whatever its exit code.
        if (cancelled == process) {
            emitter.onNext(new RxFFmpegProgress(RxFFmpegProgress.STATE_CANCEL, 0, outTimeUs));
        } else if (exitCode == 0) {
            emitter.onComplete();
        } else {
            synchronized (lastLines) {
                emitter.tryOnError(new IOException("ffmpeg exited with " + exitCode + ": " + String.join("\n", lastLines)));
            }
        }
    }
}
