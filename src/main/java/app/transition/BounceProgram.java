/*
 * Bounce transition program: the shared main fragment shader plus Bounce.glsl, with shadow_colour,
 * shadow_height and bounces registered after the five common uniform names.
 */
package app.transition;

import android.opengl.GLES20;

public final class BounceProgram extends TransitionProgram {

  public BounceProgram() {
    super();
    this.setShaderFiles(GLES20.GL_FRAGMENT_SHADER, new String[] { "transitions/TransitionMainFragmentShader.glsl", "transitions/Bounce.glsl" });
  }

  @Override
  public final void setUniforms(int programId) {
    super.setUniforms(programId);
    this.addUniform("shadow_colour");
    this.addUniform("shadow_height");
    this.addUniform("bounces");
    this.loadUniformLocations(programId);
  }
}
