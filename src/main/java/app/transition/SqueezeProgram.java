/*
 * Squeeze transition program combining the main fragment shader with squeeze.glsl; colorSeparation
 * is its one added uniform name.
 */
package app.transition;

import android.opengl.GLES20;

public final class SqueezeProgram extends TransitionProgram {

  public SqueezeProgram() {
    super();
    this.setShaderFiles(GLES20.GL_FRAGMENT_SHADER, new String[] { "transitions/TransitionMainFragmentShader.glsl", "transitions/squeeze.glsl" });
  }

  @Override
  public final void setUniforms(int programId) {
    super.setUniforms(programId);
    this.addUniform("colorSeparation");
    this.loadUniformLocations(programId);
  }
}
