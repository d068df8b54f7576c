package androidx.activity;

/** Stand-in for Facebook core's queued app-events flush (kind 26); nothing is queued, so it does nothing. */
public final class d_2 implements Runnable {
    public d_2(Object reason, int kind) {
    }

    @Override
    public void run() {
    }
}
