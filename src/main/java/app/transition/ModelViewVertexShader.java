/*
 * Vertex program from shaders/ModelViewVertexShader.glsl whose setUniforms reads the model, view
 * and projection matrix uniform locations and the position and texture-coordinate attribute
 * locations into public fields.
 */
package app.transition;

import android.opengl.GLES20;
import shader.GlShaderProgram;

public final class ModelViewVertexShader extends GlShaderProgram {

  public int modelLocation;
  public int viewMatrixLocation;
  public int projectionLocation;
  public int positionLocation;
  public int texCoordLocation;

  public ModelViewVertexShader() {
    super();
    this.setShaderFiles(GLES20.GL_VERTEX_SHADER, new String[] { "shaders/" + "ModelViewVertexShader.glsl" });
  }

  /**
   * Queries GL directly and never calls loadUniformLocations; any name that is not active in the
   * linked program yields -1.
   */
  @Override
  public void setUniforms(int programId) {
    modelLocation = GLES20.glGetUniformLocation(programId, "u_ModelMatrix");
    viewMatrixLocation = GLES20.glGetUniformLocation(programId, "u_ViewMatrix");
    projectionLocation = GLES20.glGetUniformLocation(programId, "u_ProjectionMatrix");
    positionLocation = GLES20.glGetAttribLocation(programId, "a_Position");
    texCoordLocation = GLES20.glGetAttribLocation(programId, "a_TexCoord");
  }
}
