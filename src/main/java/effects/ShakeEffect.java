/*
 * Builds the single shake transition, drawn by DoomScreenProgram, without a key.
 */
package effects;

import app.transition.DoomScreenProgram;

public class ShakeEffect extends Transitions {

  public ShakeEffect() {
    super(new DoomScreenProgram());
  }
}
