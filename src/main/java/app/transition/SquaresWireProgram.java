/*
 * Squares-wire transition program: squareswire.glsl after the main fragment shader, registering
 * squares, direction and smoothness on top of the common uniforms.
 */
package app.transition;

import android.opengl.GLES20;

public final class SquaresWireProgram extends TransitionProgram {

  public SquaresWireProgram() {
    super();
    this.setShaderFiles(GLES20.GL_FRAGMENT_SHADER, new String[] { "transitions/TransitionMainFragmentShader.glsl", "transitions/squareswire.glsl" });
  }

  @Override
  public final void setUniforms(int programId) {
    super.setUniforms(programId);
    this.addUniform("squares");
    this.addUniform("direction");
    this.addUniform("smoothness");
    this.loadUniformLocations(programId);
  }
}
