/*
 * Builds the single dissolve transition, drawn by ColourDistanceProgram, without a key.
 */
package effects;

import app.transition.ColourDistanceProgram;

public class DissolveEffect extends Transitions {

  public DissolveEffect() {
    super(new ColourDistanceProgram());
  }
}
