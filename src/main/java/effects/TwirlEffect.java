/*
 * Builds the single twirl transition, drawn by KaleidoscopeProgram, without a key.
 */
package effects;

import app.transition.KaleidoscopeProgram;

public class TwirlEffect extends Transitions {

  public TwirlEffect() {
    super(new KaleidoscopeProgram());
  }
}
