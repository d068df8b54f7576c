package effects;

import app.transition.*;

/**
 * Rotate transitions: key 0 to 1 picks the program (any other key gets key 0's).
 */
public class RotateEffect extends Transitions {

  public RotateEffect(int key) {
    super(switch (key) {
      case 1 -> new DreamyZoomProgram();
      default -> new RotateScaleFadeProgram();
    });
  }
}
