/*
 * Color-phase transition program; colorphase.glsl follows the main fragment shader, and fromStep
 * and toStep are added to the shared uniform list before the lookup.
 */
package app.transition;

import android.opengl.GLES20;

public final class ColorPhaseProgram extends TransitionProgram {

  public ColorPhaseProgram() {
    super();
    this.setShaderFiles(GLES20.GL_FRAGMENT_SHADER, new String[] { "transitions/TransitionMainFragmentShader.glsl", "transitions/colorphase.glsl" });
  }

  @Override
  public final void setUniforms(int programId) {
    super.setUniforms(programId);
    this.addUniform("fromStep");
    this.addUniform("toStep");
    this.loadUniformLocations(programId);
  }
}
