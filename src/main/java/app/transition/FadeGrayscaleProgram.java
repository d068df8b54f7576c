/*
 * Fade-grayscale transition program combining the main fragment shader with fadegrayscale.glsl;
 * intensity is the only uniform it adds to the shared five.
 */
package app.transition;

import android.opengl.GLES20;

public final class FadeGrayscaleProgram extends TransitionProgram {

  public FadeGrayscaleProgram() {
    super();
    this.setShaderFiles(GLES20.GL_FRAGMENT_SHADER, new String[] { "transitions/TransitionMainFragmentShader.glsl", "transitions/fadegrayscale.glsl" });
  }

  @Override
  public final void setUniforms(int programId) {
    super.setUniforms(programId);
    this.addUniform("intensity");
    this.loadUniformLocations(programId);
  }
}
