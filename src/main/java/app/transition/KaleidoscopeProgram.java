/*
 * Kaleidoscope transition program built from the main fragment shader and kaleidoscope.glsl;
 * speed, angle and power are registered after the common five.
 */
package app.transition;

import android.opengl.GLES20;

public final class KaleidoscopeProgram extends TransitionProgram {

  public KaleidoscopeProgram() {
    super();
    this.setShaderFiles(GLES20.GL_FRAGMENT_SHADER, new String[] { "transitions/TransitionMainFragmentShader.glsl", "transitions/kaleidoscope.glsl" });
  }

  @Override
  public final void setUniforms(int programId) {
    super.setUniforms(programId);
    this.addUniform("speed");
    this.addUniform("angle");
    this.addUniform("power");
    this.loadUniformLocations(programId);
  }
}
