/*
 * Simple-zoom transition program built from the main fragment shader and SimpleZoom.glsl, with
 * zoom_quickness as its only extra registered uniform.
 */
package app.transition;

import android.opengl.GLES20;

public final class SimpleZoomProgram extends TransitionProgram {

  public SimpleZoomProgram() {
    super();
    this.setShaderFiles(GLES20.GL_FRAGMENT_SHADER, new String[] { "transitions/TransitionMainFragmentShader.glsl", "transitions/SimpleZoom.glsl" });
  }

  @Override
  public final void setUniforms(int programId) {
    super.setUniforms(programId);
    this.addUniform("zoom_quickness");
    this.loadUniformLocations(programId);
  }
}
