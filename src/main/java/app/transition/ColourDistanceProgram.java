/*
 * Colour-distance transition program built from the main fragment shader and ColourDistance.glsl,
 * whose only extra registered uniform is power.
 */
package app.transition;

import android.opengl.GLES20;

public final class ColourDistanceProgram extends TransitionProgram {

  public ColourDistanceProgram() {
    super();
    this.setShaderFiles(GLES20.GL_FRAGMENT_SHADER, new String[] { "transitions/TransitionMainFragmentShader.glsl", "transitions/ColourDistance.glsl" });
  }

  @Override
  public final void setUniforms(int programId) {
    super.setUniforms(programId);
    this.addUniform("power");
    this.loadUniformLocations(programId);
  }
}
