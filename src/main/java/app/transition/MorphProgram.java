/*
 * Morph transition program combining the main fragment shader with morph.glsl; strength is its one
 * extra registered uniform.
 */
package app.transition;

import android.opengl.GLES20;

public final class MorphProgram extends TransitionProgram {

  public MorphProgram() {
    super();
    this.setShaderFiles(GLES20.GL_FRAGMENT_SHADER, new String[] { "transitions/TransitionMainFragmentShader.glsl", "transitions/morph.glsl" });
  }

  @Override
  public final void setUniforms(int programId) {
    super.setUniforms(programId);
    this.addUniform("strength");
    this.loadUniformLocations(programId);
  }
}
