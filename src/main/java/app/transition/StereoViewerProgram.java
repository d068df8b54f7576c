/*
 * Stereo-viewer transition program from the main fragment shader and StereoViewer.glsl, adding
 * zoom and corner_radius to the shared uniform list before loading locations.
 */
package app.transition;

import android.opengl.GLES20;

public final class StereoViewerProgram extends TransitionProgram {

  public StereoViewerProgram() {
    super();
    this.setShaderFiles(GLES20.GL_FRAGMENT_SHADER, new String[] { "transitions/TransitionMainFragmentShader.glsl", "transitions/StereoViewer.glsl" });
  }

  @Override
  public final void setUniforms(int programId) {
    super.setUniforms(programId);
    this.addUniform("zoom");
    this.addUniform("corner_radius");
    this.loadUniformLocations(programId);
  }
}
