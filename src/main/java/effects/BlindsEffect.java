package effects;

import app.transition.*;

/**
 * Blinds transitions: key 0 to 1 picks the program (any other key gets key 0's).
 */
public class BlindsEffect extends Transitions {

  public BlindsEffect(int key) {
    super(switch (key) {
      case 1 -> new SquaresWireProgram();
      default -> new WindowSliceProgram();
    });
  }
}
