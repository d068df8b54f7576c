/*
 * Directional transition program pairing the main fragment shader with Directional.glsl; direction
 * is its single extra uniform name.
 */
package app.transition;

import android.opengl.GLES20;

public final class DirectionalProgram extends TransitionProgram {

  public DirectionalProgram() {
    super();
    this.setShaderFiles(GLES20.GL_FRAGMENT_SHADER, new String[] { "transitions/TransitionMainFragmentShader.glsl", "transitions/Directional.glsl" });
  }

  @Override
  public final void setUniforms(int programId) {
    super.setUniforms(programId);
    this.addUniform("direction");
    // Runs only once direction has been added.
    this.loadUniformLocations(programId);
  }
}
