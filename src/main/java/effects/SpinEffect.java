/*
 * Builds the single spin transition, drawn by PinwheelProgram, without a key.
 */
package effects;

import app.transition.PinwheelProgram;

public class SpinEffect extends Transitions {

  public SpinEffect() {
    super(new PinwheelProgram());
  }
}
