/*
 * Pairs the shared main fragment shader with angular.glsl and keeps the startingAngle location in
 * its own field instead of registering that name.
 */
package app.transition;

import android.opengl.GLES20;

public final class AngularProgram extends TransitionProgram {

  public int startingAngleLocation;

  public AngularProgram() {
    super();
    this.setShaderFiles(GLES20.GL_FRAGMENT_SHADER, new String[] { "transitions/TransitionMainFragmentShader.glsl", "transitions/angular.glsl" });
  }

  @Override
  public final void setUniforms(int programId) {
    super.setUniforms(programId);
    // Holds -1 if the linked program has no active startingAngle uniform.
    this.startingAngleLocation = GLES20.glGetUniformLocation(programId, "startingAngle");
    this.loadUniformLocations(programId);
  }
}
