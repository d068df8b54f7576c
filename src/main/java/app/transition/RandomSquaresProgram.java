/*
 * Random-squares transition program from the main fragment shader and randomsquares.glsl,
 * registering smoothness and size after the shared uniforms.
 */
package app.transition;

import android.opengl.GLES20;

public final class RandomSquaresProgram extends TransitionProgram {

  public RandomSquaresProgram() {
    super();
    this.setShaderFiles(GLES20.GL_FRAGMENT_SHADER, new String[] { "transitions/TransitionMainFragmentShader.glsl", "transitions/randomsquares.glsl" });
  }

  @Override
  public final void setUniforms(int programId) {
    super.setUniforms(programId);
    this.addUniform("smoothness");
    this.addUniform("size");
    this.loadUniformLocations(programId);
  }
}
