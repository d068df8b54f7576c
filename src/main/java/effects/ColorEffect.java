/*
 * Builds the single colour transition, drawn by ColorPhaseProgram, without a key.
 */
package effects;

import app.transition.ColorPhaseProgram;

public class ColorEffect extends Transitions {

  public ColorEffect() {
    super(new ColorPhaseProgram());
  }
}
