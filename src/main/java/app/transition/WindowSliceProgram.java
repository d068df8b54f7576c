/*
 * Window-slice transition program whose setUniforms registers only the shared names and reads the
 * count and smoothness locations straight into its own fields.
 */
package app.transition;

import android.opengl.GLES20;

public final class WindowSliceProgram extends TransitionProgram {

  public int countLocation;
  public int smoothnessLocation;

  public WindowSliceProgram() {
    super();
    this.setShaderFiles(GLES20.GL_FRAGMENT_SHADER, new String[] { "transitions/TransitionMainFragmentShader.glsl", "transitions/windowslice.glsl" });
  }

  @Override
  public final void setUniforms(int programId) {
    super.setUniforms(programId);
    // Either field is -1 if that name is not active in the linked program.
    countLocation = GLES20.glGetUniformLocation(programId, "count");
    smoothnessLocation = GLES20.glGetUniformLocation(programId, "smoothness");
    this.loadUniformLocations(programId);
  }
}
