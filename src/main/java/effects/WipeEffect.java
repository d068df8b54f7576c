package effects;

import app.transition.*;

/**
 * Wipe transitions: key 0 to 4 picks the program (any other key gets key 0's).
 */
public class WipeEffect extends Transitions {

  public WipeEffect(int key) {
    super(switch (key) {
      case 1 -> new AngularProgram();
      case 2 -> new CircleOpenProgram();
      case 3 -> new PolarFunctionProgram();
      case 4 -> new RandomSquaresProgram();
      default -> new RadialProgram();
    });
  }
}
