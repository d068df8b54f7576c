/*
 * Radial transition program combining the main fragment shader with Radial.glsl; smoothness is
 * added to the common uniform names.
 */
package app.transition;

import android.opengl.GLES20;

public final class RadialProgram extends TransitionProgram {

  public RadialProgram() {
    super();
    this.setShaderFiles(GLES20.GL_FRAGMENT_SHADER, new String[] { "transitions/TransitionMainFragmentShader.glsl", "transitions/Radial.glsl" });
  }

  @Override
  public final void setUniforms(int programId) {
    super.setUniforms(programId);
    this.addUniform("smoothness");
    this.loadUniformLocations(programId);
  }
}
