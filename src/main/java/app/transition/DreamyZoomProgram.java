/*
 * Dreamy-zoom transition program built on the main fragment shader and DreamyZoom.glsl, with
 * rotation and scale registered after the shared uniform names.
 */
package app.transition;

import android.opengl.GLES20;

public final class DreamyZoomProgram extends TransitionProgram {

  public DreamyZoomProgram() {
    super();
    this.setShaderFiles(GLES20.GL_FRAGMENT_SHADER, new String[] { "transitions/TransitionMainFragmentShader.glsl", "transitions/DreamyZoom.glsl" });
  }

  @Override
  public final void setUniforms(int programId) {
    super.setUniforms(programId);
    this.addUniform("rotation");
    this.addUniform("scale");
    this.loadUniformLocations(programId);
  }
}
