/*
 * Base for transition fragment programs; setUniforms registers five common uniform names and never
 * calls loadUniformLocations, so each subclass adds its own names and then calls it.
 */
package app.transition;

import shader.GlShaderProgram;

public abstract class TransitionProgram extends GlShaderProgram {

  // Uniforms shared by every transition shader.
  public void setUniforms(int programId) {
    this.addUniform("u_InputTexture");
    this.addUniform("u_InputTexture2");
    this.addUniform("progress");
    this.addUniform("ratio");
    this.addUniform("ratio2");
  }
}
