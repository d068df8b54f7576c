/*
 * Standalone fragment program from shaders/BaseFragmentShader.glsl that records only the
 * u_InputTexture location; it bypasses the transition base class and its shared uniform names.
 */
package app.transition;

import android.opengl.GLES20;
import shader.GlShaderProgram;

public final class BaseFragmentShader extends GlShaderProgram {

  public int handle;

  public BaseFragmentShader() {
    super();
    this.setShaderFiles(GLES20.GL_FRAGMENT_SHADER, new String[] { "shaders/" + "BaseFragmentShader.glsl" });
  }

  @Override
  public void setUniforms(int programId) {
    handle = GLES20.glGetUniformLocation(programId, "u_InputTexture");
  }
}
