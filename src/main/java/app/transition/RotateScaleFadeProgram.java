/*
 * Rotate-scale-fade transition program using rotate_scale_fade.glsl after the main fragment
 * shader; center, rotations, scale and backColor join the five shared uniform names before the
 * lookup.
 */
package app.transition;

import android.opengl.GLES20;

public final class RotateScaleFadeProgram extends TransitionProgram {

  public RotateScaleFadeProgram() {
    super();
    this.setShaderFiles(GLES20.GL_FRAGMENT_SHADER, new String[] { "transitions/TransitionMainFragmentShader.glsl", "transitions/rotate_scale_fade.glsl" });
  }

  @Override
  public final void setUniforms(int programId) {
    super.setUniforms(programId);
    this.addUniform("center");
    this.addUniform("rotations");
    this.addUniform("scale");
    this.addUniform("backColor");
    this.loadUniformLocations(programId);
  }
}
