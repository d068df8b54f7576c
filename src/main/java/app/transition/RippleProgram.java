/*
 * Ripple transition program pairing the main fragment shader with ripple.glsl and adding amplitude
 * and speed, the same extra names WaterDropProgram registers.
 */
package app.transition;

import android.opengl.GLES20;

public final class RippleProgram extends TransitionProgram {

  public RippleProgram() {
    super();
    this.setShaderFiles(GLES20.GL_FRAGMENT_SHADER, new String[] { "transitions/TransitionMainFragmentShader.glsl", "transitions/ripple.glsl" });
  }

  @Override
  public final void setUniforms(int programId) {
    super.setUniforms(programId);
    this.addUniform("amplitude");
    this.addUniform("speed");
    this.loadUniformLocations(programId);
  }
}
