/*
 * Configures a two-file fragment program and, in setUniforms, extends the shared uniform list
 * before loading locations.
 */
package app.transition;

import android.opengl.GLES20;

/**
 * DirectionalProgram's direction plus smoothness, backed by the separate directionalwarp.glsl
 * effect file.
 */
public final class DirectionalWarpProgram extends TransitionProgram {

  public DirectionalWarpProgram() {
    super();
    this.setShaderFiles(GLES20.GL_FRAGMENT_SHADER, new String[] { "transitions/TransitionMainFragmentShader.glsl", "transitions/directionalwarp.glsl" });
  }

  @Override
  public final void setUniforms(int programId) {
    super.setUniforms(programId);
    // Registered before direction here, the reverse of the order DirectionalWipeProgram uses.
    this.addUniform("smoothness");
    this.addUniform("direction");
    this.loadUniformLocations(programId);
  }
}
