/*
 * Crosshatch transition program with crosshatch.glsl after the main fragment shader; center,
 * threshold and fadeEdge are registered alongside the five common uniforms.
 */
package app.transition;

import android.opengl.GLES20;

public final class CrosshatchProgram extends TransitionProgram {

  public CrosshatchProgram() {
    super();
    this.setShaderFiles(GLES20.GL_FRAGMENT_SHADER, new String[] { "transitions/TransitionMainFragmentShader.glsl", "transitions/crosshatch.glsl" });
  }

  @Override
  public final void setUniforms(int programId) {
    super.setUniforms(programId);
    this.addUniform("center");
    this.addUniform("threshold");
    this.addUniform("fadeEdge");
    this.loadUniformLocations(programId);
  }
}
