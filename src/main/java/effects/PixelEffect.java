/*
 * Builds the single pixel transition, drawn by PixelizeProgram, without a key.
 */
package effects;

import app.transition.PixelizeProgram;

public class PixelEffect extends Transitions {

  public PixelEffect() {
    super(new PixelizeProgram());
  }
}
