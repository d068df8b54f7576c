/*
 * Pinwheel transition program built on the main fragment shader and pinwheel.glsl, with speed as
 * its single added uniform name.
 */
package app.transition;

import android.opengl.GLES20;

public final class PinwheelProgram extends TransitionProgram {

  public PinwheelProgram() {
    super();
    this.setShaderFiles(GLES20.GL_FRAGMENT_SHADER, new String[] { "transitions/TransitionMainFragmentShader.glsl", "transitions/pinwheel.glsl" });
  }

  @Override
  public final void setUniforms(int programId) {
    super.setUniforms(programId);
    this.addUniform("speed");
    this.loadUniformLocations(programId);
  }
}
