package effects;

import app.transition.*;

/**
 * Slide transitions: key 0 to 9 picks the program (any other key gets key 0's).
 */
public class SlideEffect extends Transitions {

  public SlideEffect(int key) {
    super(switch (key) {
      case 1 -> new PolkaDotsCurtainProgram();
      case 2 -> new CircleCropProgram();
      case 3 -> new CircleProgram();
      case 4 -> new FadeColorProgram();
      case 5 -> new FadeGrayscaleProgram();
      case 6 -> new LuminanceMeltProgram();
      case 7 -> new BurnProgram();
      case 8 -> new UndulatingBurnOutProgram();
      case 9 -> new PerlinProgram();
      default -> new DirectionalWipeProgram();
    });
  }
}
