/*
 * Perlin transition program pairing the main fragment shader with perlin.glsl and registering
 * scale, smoothness and seed after the five common uniforms.
 */
package app.transition;

import android.opengl.GLES20;

public final class PerlinProgram extends TransitionProgram {

  public PerlinProgram() {
    super();
    this.setShaderFiles(GLES20.GL_FRAGMENT_SHADER, new String[] { "transitions/TransitionMainFragmentShader.glsl", "transitions/perlin.glsl" });
  }

  @Override
  public final void setUniforms(int programId) {
    super.setUniforms(programId);
    this.addUniform("scale");
    this.addUniform("smoothness");
    this.addUniform("seed");
    this.loadUniformLocations(programId);
  }
}
