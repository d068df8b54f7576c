/*
 * Mosaic transition program from the main fragment shader and Mosaic.glsl, adding endx and endy to
 * the shared uniform names.
 */
package app.transition;

import android.opengl.GLES20;

public final class MosaicProgram extends TransitionProgram {

  public MosaicProgram() {
    super();
    this.setShaderFiles(GLES20.GL_FRAGMENT_SHADER, new String[] { "transitions/TransitionMainFragmentShader.glsl", "transitions/Mosaic.glsl" });
  }

  @Override
  public final void setUniforms(int programId) {
    super.setUniforms(programId);
    this.addUniform("endx");
    this.addUniform("endy");
    this.loadUniformLocations(programId);
  }
}
