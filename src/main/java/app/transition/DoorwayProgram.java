/*
 * Doorway transition program pairing the main fragment shader with doorway.glsl and registering
 * reflection, perspective and depth, the same extra names SwapProgram uses.
 */
package app.transition;

import android.opengl.GLES20;

public final class DoorwayProgram extends TransitionProgram {

  public DoorwayProgram() {
    super();
    this.setShaderFiles(GLES20.GL_FRAGMENT_SHADER, new String[] { "transitions/TransitionMainFragmentShader.glsl", "transitions/doorway.glsl" });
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
