/*
 * Fly-eye transition program from the main fragment shader and flyeye.glsl, registering size, zoom
 * and colorSeparation beyond the common names before locations are loaded.
 */
package app.transition;

import android.opengl.GLES20;

public final class FlyEyeProgram extends TransitionProgram {

  public FlyEyeProgram() {
    super();
    this.setShaderFiles(GLES20.GL_FRAGMENT_SHADER, new String[] { "transitions/TransitionMainFragmentShader.glsl", "transitions/flyeye.glsl" });
  }

  @Override
  public final void setUniforms(int programId) {
    super.setUniforms(programId);
    this.addUniform("size");
    this.addUniform("zoom");
    this.addUniform("colorSeparation");
    this.loadUniformLocations(programId);
  }
}
