/*
 * Polka-dots-curtain transition program: the main fragment shader plus PolkaDotsCurtain.glsl,
 * registering dots and center before every location is looked up.
 */
package app.transition;

import android.opengl.GLES20;

public final class PolkaDotsCurtainProgram extends TransitionProgram {

  public PolkaDotsCurtainProgram() {
    super();
    this.setShaderFiles(GLES20.GL_FRAGMENT_SHADER, new String[] { "transitions/TransitionMainFragmentShader.glsl", "transitions/PolkaDotsCurtain.glsl" });
  }

  @Override
  public final void setUniforms(int programId) {
    super.setUniforms(programId);
    this.addUniform("dots");
    this.addUniform("center");
    this.loadUniformLocations(programId);
  }
}
