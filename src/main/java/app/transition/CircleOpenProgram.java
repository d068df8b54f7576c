/*
 * Circle-open transition program pairing the main fragment shader with circleopen.glsl; smoothness
 * and opening join the five shared uniform names before locations are loaded.
 */
package app.transition;

import android.opengl.GLES20;

public final class CircleOpenProgram extends TransitionProgram {

  public CircleOpenProgram() {
    super();
    this.setShaderFiles(GLES20.GL_FRAGMENT_SHADER, new String[] { "transitions/TransitionMainFragmentShader.glsl", "transitions/circleopen.glsl" });
  }

  @Override
  public final void setUniforms(int programId) {
    super.setUniforms(programId);
    this.addUniform("smoothness");
    this.addUniform("opening");
    this.loadUniformLocations(programId);
  }
}
