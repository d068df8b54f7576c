package effects;

import app.transition.*;

/**
 * Pan transitions: key 0 to 5 picks the program (any other key gets key 0's).
 */
public class PanEffect extends Transitions {

  /** The next photo slides in along Directional.glsl's default direction (0, 1). */
  public PanEffect() {
    super(new DirectionalProgram());
  }

  /** The next photo slides in along (dx, dy). */
  public PanEffect(float dx, float dy) {
    this();
    program.setFloat("direction", dx, dy);
  }

  public PanEffect(int key) {
    super(switch (key) {
      case 1 -> new WindProgram();
      case 2 -> new MorphProgram();
      case 3 -> new CrossZoomProgram();
      case 4 -> new SimpleZoomProgram();
      case 5 -> new SqueezeProgram();
      default -> new LinearBlurProgram();
    });
  }
}
