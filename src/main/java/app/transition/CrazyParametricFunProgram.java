/*
 * Transition program for CrazyParametricFun.glsl behind the main fragment shader; a, b, amplitude
 * and smoothness are registered after the shared names, then all locations are loaded together.
 */
package app.transition;

import android.opengl.GLES20;

public final class CrazyParametricFunProgram extends TransitionProgram {

  public CrazyParametricFunProgram() {
    super();
    this.setShaderFiles(GLES20.GL_FRAGMENT_SHADER, new String[] { "transitions/TransitionMainFragmentShader.glsl", "transitions/CrazyParametricFun.glsl" });
  }

  @Override
  public final void setUniforms(int programId) {
    super.setUniforms(programId);
    this.addUniform("a");
    this.addUniform("b");
    this.addUniform("amplitude");
    this.addUniform("smoothness");
    this.loadUniformLocations(programId);
  }
}
