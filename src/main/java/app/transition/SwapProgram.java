/*
 * Swap transition program pairing the main fragment shader with swap.glsl and registering
 * reflection, perspective and depth, matching DoorwayProgram's extra names.
 */
package app.transition;

import android.opengl.GLES20;

public final class SwapProgram extends TransitionProgram {

  public SwapProgram() {
    super();
    this.setShaderFiles(GLES20.GL_FRAGMENT_SHADER, new String[] { "transitions/TransitionMainFragmentShader.glsl", "transitions/swap.glsl" });
  }

  @Override
  public final void setUniforms(int programId) {
    super.setUniforms(programId);
    this.addUniform("reflection");
    this.addUniform("perspective");
    this.addUniform("depth");
    this.loadUniformLocations(programId);
  }
}
