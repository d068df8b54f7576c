/*
 * Builds the single cube transition, drawn by CubeProgram, without a key.
 */
package effects;

import app.transition.CubeProgram;

public class CubeEffect extends Transitions {

  public CubeEffect() {
    super(new CubeProgram());
  }
}
