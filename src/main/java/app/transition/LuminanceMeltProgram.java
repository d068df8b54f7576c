/*
 * Luminance-melt transition program using luminance_melt.glsl after the main fragment shader;
 * direction, l_threshold and above are registered with the common uniform names.
 */
package app.transition;

import android.opengl.GLES20;

public final class LuminanceMeltProgram extends TransitionProgram {

  public LuminanceMeltProgram() {
    super();
    this.setShaderFiles(GLES20.GL_FRAGMENT_SHADER, new String[] { "transitions/TransitionMainFragmentShader.glsl", "transitions/luminance_melt.glsl" });
  }

  @Override
  public final void setUniforms(int programId) {
    super.setUniforms(programId);
    this.addUniform("direction");
    this.addUniform("l_threshold");
    this.addUniform("above");
    this.loadUniformLocations(programId);
  }
}
