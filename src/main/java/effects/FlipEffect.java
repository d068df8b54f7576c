package effects;

import app.transition.*;

/**
 * Flip transitions: key 0 to 8 picks the program (any other key gets key 0's).
 */
public class FlipEffect extends Transitions {

  /** DirectionalWarp toward (dx, dy). */
  public FlipEffect(float dx, float dy) {
    this(0);
    program.setFloat("direction", dx, dy);
  }

  public FlipEffect(int key) {
    super(switch (key) {
      case 1 -> new GridFlipProgram();
      case 2 -> new DoorwayProgram();
      case 3 -> new SwapProgram();
      case 4 -> new StereoViewerProgram();
      case 5 -> new FlyEyeProgram();
      case 6 -> new HexagonalizeProgram();
      case 7 -> new CrazyParametricFunProgram();
      case 8 -> new CrosshatchProgram();
      default -> new DirectionalWarpProgram();
    });
  }
}
