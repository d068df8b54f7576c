/*
 * Cross-zoom transition program: the main fragment shader plus CrossZoom.glsl, adding strength to
 * the shared uniform names.
 */
package app.transition;

import android.opengl.GLES20;

public final class CrossZoomProgram extends TransitionProgram {

  public CrossZoomProgram() {
    super();
    this.setShaderFiles(GLES20.GL_FRAGMENT_SHADER, new String[] { "transitions/TransitionMainFragmentShader.glsl", "transitions/CrossZoom.glsl" });
  }

  @Override
  public final void setUniforms(int programId) {
    super.setUniforms(programId);
    this.addUniform("strength");
    // Comes last, so strength is already registered.
    this.loadUniformLocations(programId);
  }
}
