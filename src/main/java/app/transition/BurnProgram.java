/*
 * Burn transition program combining the shared main fragment shader with burn.glsl; beyond the
 * common uniforms, the only name it registers is color.
 */
package app.transition;

import android.opengl.GLES20;

public final class BurnProgram extends TransitionProgram {

  public BurnProgram() {
    super();
    this.setShaderFiles(GLES20.GL_FRAGMENT_SHADER, new String[] { "transitions/TransitionMainFragmentShader.glsl", "transitions/burn.glsl" });
  }

  @Override
  public final void setUniforms(int programId) {
    super.setUniforms(programId);
    this.addUniform("color");
    this.loadUniformLocations(programId);
  }
}
