package progress;

/** Told when the user confirms leaving a screen (exit dialogs). */
public interface FinishListener {
    void onFinish();
}
