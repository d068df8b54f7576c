/*
 * Vertex program for transitions, loaded from TransitionMainVertexShader.glsl, that records the
 * a_Position and a_TexCoord attribute locations in public fields.
 */
package app.transition;

import android.opengl.GLES20;
import shader.GlShaderProgram;

public final class TransitionVertexShader extends GlShaderProgram {

  public int positionLocation;
  public int texCoordLocation;

  public TransitionVertexShader() {
    super();
    this.setShaderFiles(GLES20.GL_VERTEX_SHADER, new String[] { "transitions/TransitionMainVertexShader.glsl" });
  }

  /**
   * Registers no uniforms and skips loadUniformLocations; an attribute that is not active in the
   * program gives -1.
   */
  @Override
  public void setUniforms(int programId) {
    positionLocation = GLES20.glGetAttribLocation(programId, "a_Position");
    texCoordLocation = GLES20.glGetAttribLocation(programId, "a_TexCoord");
  }
}
