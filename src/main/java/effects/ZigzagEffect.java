/*
 * Builds the single zigzag transition, drawn by ButterflyWaveProgram, without a key.
 */
package effects;

import app.transition.ButterflyWaveProgram;

public class ZigzagEffect extends Transitions {

  public ZigzagEffect() {
    super(new ButterflyWaveProgram());
  }
}
