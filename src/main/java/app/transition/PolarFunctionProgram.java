/*
 * Polar-function transition program using polar_function.glsl after the main fragment shader;
 * segments is the only uniform it registers beyond the shared ones.
 */
package app.transition;

import android.opengl.GLES20;

public final class PolarFunctionProgram extends TransitionProgram {

  public PolarFunctionProgram() {
    super();
    this.setShaderFiles(GLES20.GL_FRAGMENT_SHADER, new String[] { "transitions/TransitionMainFragmentShader.glsl", "transitions/polar_function.glsl" });
  }

  @Override
  public final void setUniforms(int programId) {
    super.setUniforms(programId);
    this.addUniform("segments");
    this.loadUniformLocations(programId);
  }
}
