package app.transition;

import android.opengl.GLES20;

public final class WindProgram extends TransitionProgram {

  public WindProgram() {
    super();
    this.setShaderFiles(GLES20.GL_FRAGMENT_SHADER, new String[] { "transitions/TransitionMainFragmentShader.glsl", "transitions/wind.glsl" });
  }

  /**
   * size and reversed are the extra uniforms, and the final call loads every registered location.
   */
  @Override
  public final void setUniforms(int programId) {
    super.setUniforms(programId);
    this.addUniform("size");
    this.addUniform("reversed");
    this.loadUniformLocations(programId);
  }
}
