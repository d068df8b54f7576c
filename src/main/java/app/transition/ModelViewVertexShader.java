package app.transition;

import android.opengl.GLES20;
import shader.GlShaderProgram;

/**
 * Vertex-stage program built from a single source under shaders/, not the transitions folder.
 */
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
}
