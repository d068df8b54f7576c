package io.microshow.rxffmpeg;

/** Stand-in for RxFFmpeg's RxFFmpegProgress: one progress report, or the note that the run was cancelled. */
public class RxFFmpegProgress {
    public static final int STATE_PROGRESS = 100;
    public static final int STATE_CANCEL = -100;

    public final int state;
    /** Percent of the first input's duration written so far (0 while that duration is unknown). */
    public final int progress;
    /** Output time written so far, in microseconds. */
    public final long progressTime;

    public RxFFmpegProgress(int state, int progress, long progressTime) {
        this.state = state;
        this.progress = progress;
        this.progressTime = progressTime;
    }
}
