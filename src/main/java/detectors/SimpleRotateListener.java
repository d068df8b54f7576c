package detectors;

import gestures.RotateGesture;

/** Receives each step of a two-finger rotation. */
public abstract class SimpleRotateListener {
    public abstract void onRotate(RotateGesture rotate);
}
