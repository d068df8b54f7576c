package app.transition;

import android.opengl.GLES20;

public final class PixelizeProgram extends TransitionProgram {

  public PixelizeProgram() {
    super();
    this.setShaderFiles(GLES20.GL_FRAGMENT_SHADER, new String[] { "transitions/TransitionMainFragmentShader.glsl", "transitions/pixelize.glsl" });
  }

  /**
   * The names squaresMin and steps must match the pixelize.glsl declarations character for
   * character.
   */
  @Override
  public final void setUniforms(int programId) {
    super.setUniforms(programId);
    this.addUniform("squaresMin");
    this.addUniform("steps");
    this.loadUniformLocations(programId);
  }
}
