/*
 * Builds the single ripple transition, drawn by RippleProgram, without a key.
 */
package effects;

import app.transition.RippleProgram;

public class RippleEffect extends Transitions {

  public RippleEffect() {
    super(new RippleProgram());
  }
}
