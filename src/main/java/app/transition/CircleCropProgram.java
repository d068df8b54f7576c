/*
 * Circle-crop transition program: the main fragment shader plus CircleCrop.glsl, with bgcolor as
 * its one extra registered uniform.
 */
package app.transition;

import android.opengl.GLES20;

public final class CircleCropProgram extends TransitionProgram {

  public CircleCropProgram() {
    super();
    this.setShaderFiles(GLES20.GL_FRAGMENT_SHADER, new String[] { "transitions/TransitionMainFragmentShader.glsl", "transitions/CircleCrop.glsl" });
  }

  @Override
  public final void setUniforms(int programId) {
    super.setUniforms(programId);
    this.addUniform("bgcolor");
    // Runs after every addUniform call on this object.
    this.loadUniformLocations(programId);
  }
}
