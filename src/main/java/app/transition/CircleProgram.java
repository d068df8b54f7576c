/*
 * Circle transition program using circle.glsl after the main fragment shader, registering center
 * and backColor in addition to the common texture, progress and ratio uniforms.
 */
package app.transition;

import android.opengl.GLES20;

public final class CircleProgram extends TransitionProgram {

  public CircleProgram() {
    super();
    this.setShaderFiles(GLES20.GL_FRAGMENT_SHADER, new String[] { "transitions/TransitionMainFragmentShader.glsl", "transitions/circle.glsl" });
  }

  @Override
  public final void setUniforms(int programId) {
    super.setUniforms(programId);
    this.addUniform("center");
    this.addUniform("backColor");
    this.loadUniformLocations(programId);
  }
}
