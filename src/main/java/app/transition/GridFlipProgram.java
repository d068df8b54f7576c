/*
 * Grid-flip transition program using GridFlip.glsl after the main fragment shader; size, pause,
 * dividerWidth, bgcolor and randomness join the shared uniforms, so ten names are registered in
 * all.
 */
package app.transition;

import android.opengl.GLES20;

public final class GridFlipProgram extends TransitionProgram {

  public GridFlipProgram() {
    super();
    this.setShaderFiles(GLES20.GL_FRAGMENT_SHADER, new String[] { "transitions/TransitionMainFragmentShader.glsl", "transitions/GridFlip.glsl" });
  }

  @Override
  public final void setUniforms(int programId) {
    super.setUniforms(programId);
    this.addUniform("size");
    this.addUniform("pause");
    this.addUniform("dividerWidth");
    this.addUniform("bgcolor");
    this.addUniform("randomness");
    this.loadUniformLocations(programId);
  }
}
