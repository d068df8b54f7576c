/*
 * Doom-screen transition program using DoomScreenTransition.glsl after the main fragment shader;
 * it registers bars, amplitude, noise, frequency and dripScale, five names beyond the shared five.
 */
package app.transition;

import android.opengl.GLES20;

public final class DoomScreenProgram extends TransitionProgram {

  public DoomScreenProgram() {
    super();
    this.setShaderFiles(GLES20.GL_FRAGMENT_SHADER, new String[] { "transitions/TransitionMainFragmentShader.glsl", "transitions/DoomScreenTransition.glsl" });
  }

  @Override
  public final void setUniforms(int programId) {
    super.setUniforms(programId);
    this.addUniform("bars");
    this.addUniform("amplitude");
    this.addUniform("noise");
    this.addUniform("frequency");
    this.addUniform("dripScale");
    this.loadUniformLocations(programId);
  }
}
