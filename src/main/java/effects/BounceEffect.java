package effects;

import app.transition.*;

/**
 * Bounce transitions: key 0 to 1 picks the program (any other key gets key 0's).
 */
public class BounceEffect extends Transitions {

  public BounceEffect(int key) {
    super(switch (key) {
      case 1 -> new WaterDropProgram();
      default -> new BounceProgram();
    });
  }
}
