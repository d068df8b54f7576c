package effects;

import app.transition.TransitionProgram;

/**
 * A transition from one photo to the next (SlideMakerActivity.createTransition builds one per
 * photo); it hands out the GL program that draws it. The renderer links it with
 * TransitionVertexShader, then per frame sets progress, ratio and the two photo textures.
 */
public abstract class Transitions {

  public final TransitionProgram program;

  protected Transitions(TransitionProgram program) {
    this.program = program;
  }
}
