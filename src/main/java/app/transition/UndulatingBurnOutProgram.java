/*
 * Undulating-burn-out transition program using undulatingBurnOut.glsl after the main fragment
 * shader; smoothness, center and color are registered with the common five names.
 */
package app.transition;

import android.opengl.GLES20;

public final class UndulatingBurnOutProgram extends TransitionProgram {

  public UndulatingBurnOutProgram() {
    super();
    this.setShaderFiles(GLES20.GL_FRAGMENT_SHADER, new String[] { "transitions/TransitionMainFragmentShader.glsl", "transitions/undulatingBurnOut.glsl" });
  }

  @Override
  public final void setUniforms(int programId) {
    super.setUniforms(programId);
    this.addUniform("smoothness");
    this.addUniform("center");
    this.addUniform("color");
    this.loadUniformLocations(programId);
  }
}
