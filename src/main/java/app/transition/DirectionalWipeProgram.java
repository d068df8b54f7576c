/*
 * Directional-wipe transition program from the main fragment shader and directionalwipe.glsl,
 * registering direction then smoothness on top of the common uniforms before loading locations.
 */
package app.transition;

import android.opengl.GLES20;

public final class DirectionalWipeProgram extends TransitionProgram {

  public DirectionalWipeProgram() {
    super();
    this.setShaderFiles(GLES20.GL_FRAGMENT_SHADER, new String[] { "transitions/TransitionMainFragmentShader.glsl", "transitions/directionalwipe.glsl" });
  }

  @Override
  public final void setUniforms(int programId) {
    super.setUniforms(programId);
    this.addUniform("direction");
    this.addUniform("smoothness");
    this.loadUniformLocations(programId);
  }
}
