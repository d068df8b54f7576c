/*
 * Builds the butterfly-wave transition from the main fragment shader and
 * ButterflyWaveScrawler.glsl, registering amplitude, waves and colorSeparation on top of the
 * shared uniform names.
 */
package app.transition;

import android.opengl.GLES20;

public final class ButterflyWaveProgram extends TransitionProgram {

  public ButterflyWaveProgram() {
    super();
    this.setShaderFiles(GLES20.GL_FRAGMENT_SHADER, new String[] { "transitions/TransitionMainFragmentShader.glsl", "transitions/ButterflyWaveScrawler.glsl" });
  }

  @Override
  public final void setUniforms(int programId) {
    super.setUniforms(programId);
    this.addUniform("amplitude");
    this.addUniform("waves");
    this.addUniform("colorSeparation");
    this.loadUniformLocations(programId);
  }
}
