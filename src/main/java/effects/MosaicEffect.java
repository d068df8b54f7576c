/*
 * Builds the single mosaic transition, drawn by MosaicProgram, without a key.
 */
package effects;

import app.transition.MosaicProgram;

public class MosaicEffect extends Transitions {

  public MosaicEffect() {
    super(new MosaicProgram());
  }
}
