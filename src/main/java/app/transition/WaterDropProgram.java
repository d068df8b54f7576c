/*
 * Water-drop transition program built on the main fragment shader and WaterDrop.glsl, registering
 * amplitude and speed before the location lookup.
 */
package app.transition;

import android.opengl.GLES20;

public final class WaterDropProgram extends TransitionProgram {

  public WaterDropProgram() {
    super();
    this.setShaderFiles(GLES20.GL_FRAGMENT_SHADER, new String[] { "transitions/TransitionMainFragmentShader.glsl", "transitions/WaterDrop.glsl" });
  }

  @Override
  public final void setUniforms(int programId) {
    super.setUniforms(programId);
    this.addUniform("amplitude");
    this.addUniform("speed");
    this.loadUniformLocations(programId);
  }
}
