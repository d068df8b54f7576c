package effects;

import app.transition.PresetTransitionProgram;

/**
 * The eighteen effects that need only the shared uniforms: key 0 to 17 is PresetTransitionProgram's.
 */
public class ZoomEffect extends Transitions {

  public ZoomEffect(int key) {
    super(new PresetTransitionProgram(key));
  }
}
