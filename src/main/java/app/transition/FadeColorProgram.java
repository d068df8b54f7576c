/*
 * Fade-color transition program: fadecolor.glsl follows the main fragment shader, and color plus
 * colorPhase are added to the common uniform list before the location lookup.
 */
package app.transition;

import android.opengl.GLES20;

public final class FadeColorProgram extends TransitionProgram {

  public FadeColorProgram() {
    super();
    this.setShaderFiles(GLES20.GL_FRAGMENT_SHADER, new String[] { "transitions/TransitionMainFragmentShader.glsl", "transitions/fadecolor.glsl" });
  }

  @Override
  public final void setUniforms(int programId) {
    super.setUniforms(programId);
    this.addUniform("color");
    this.addUniform("colorPhase");
    this.loadUniformLocations(programId);
  }
}
