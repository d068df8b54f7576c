/*
 * Cube transition program built from the main fragment shader and cube.glsl, registering persp,
 * unzoom, reflection and floating after the shared names and before the location lookup.
 */
package app.transition;

import android.opengl.GLES20;

public final class CubeProgram extends TransitionProgram {

  public CubeProgram() {
    super();
    this.setShaderFiles(GLES20.GL_FRAGMENT_SHADER, new String[] { "transitions/TransitionMainFragmentShader.glsl", "transitions/cube.glsl" });
  }

  @Override
  public final void setUniforms(int programId) {
    super.setUniforms(programId);
    this.addUniform("persp");
    this.addUniform("unzoom");
    this.addUniform("reflection");
    this.addUniform("floating");
    this.loadUniformLocations(programId);
  }
}
