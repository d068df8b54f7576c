/*
 * Hexagonalize transition program pairing the main fragment shader with hexagonalize.glsl and
 * adding steps and horizontalHexagons to the shared uniform names.
 */
package app.transition;

import android.opengl.GLES20;

public final class HexagonalizeProgram extends TransitionProgram {

  public HexagonalizeProgram() {
    super();
    this.setShaderFiles(GLES20.GL_FRAGMENT_SHADER, new String[] { "transitions/TransitionMainFragmentShader.glsl", "transitions/hexagonalize.glsl" });
  }

  @Override
  public final void setUniforms(int programId) {
    super.setUniforms(programId);
    this.addUniform("steps");
    this.addUniform("horizontalHexagons");
    this.loadUniformLocations(programId);
  }
}
