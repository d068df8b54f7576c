/*
 * Linear-blur transition program: the main fragment shader plus LinearBlur.glsl, registering
 * intensity and passes on top of the shared uniforms before the lookup.
 */
package app.transition;

import android.opengl.GLES20;

public final class LinearBlurProgram extends TransitionProgram {

  public LinearBlurProgram() {
    super();
    this.setShaderFiles(GLES20.GL_FRAGMENT_SHADER, new String[] { "transitions/TransitionMainFragmentShader.glsl", "transitions/LinearBlur.glsl" });
  }

  @Override
  public final void setUniforms(int programId) {
    super.setUniforms(programId);
    this.addUniform("intensity");
    this.addUniform("passes");
    this.loadUniformLocations(programId);
  }
}
