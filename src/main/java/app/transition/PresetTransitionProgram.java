/*
 * Builds one of eighteen preset transition fragment programs from an integer key. The constructor
 * picks the effect file that follows the shared main fragment shader. setUniforms switches on the
 * same stored key and registers just the five common uniform names before loading locations. None
 * of the presets adds names of its own. The stored key is final, so setUniforms always switches on
 * the value the constructor received.
 */
package app.transition;

import android.opengl.GLES20;

public final class PresetTransitionProgram extends TransitionProgram {

  // Keys selecting the shader; any unknown key falls back to the horizontal bow tie.
  private static final int HORIZONTAL_BOWTIE = 0;
  /**
   * Keys run from 0 to 17; each named key other than HORIZONTAL_BOWTIE has its own case in the
   * constructor.
   */
  private static final int VERTICAL_BOWTIE = 1;
  private static final int CANNABIS_LEAF = 2;
  private static final int CROSSWARP = 3;
  private static final int DREAMY = 4;
  private static final int FADE = 5;
  private static final int GLITCH_DISPLACE = 6;
  private static final int GLITCH_MEMORIES = 7;
  private static final int HEART = 8;
  private static final int INVERTED_PAGE_CURL = 9;
  private static final int MULTIPLY_BLEND = 10;
  private static final int SWIRL = 11;
  private static final int WINDOWBLINDS = 12;
  private static final int WIPE_DOWN = 13;
  private static final int WIPE_LEFT = 14;
  private static final int WIPE_RIGHT = 15;
  private static final int WIPE_UP = 16;
  private static final int ZOOMINCIRCLES = 17;

  /**
   * Holds the key as passed in, unknown values included, so setUniforms can switch on it again;
   * for key 99 it stays 99 even though the horizontal bow tie file was chosen.
   */
  public final int variant;

  /**
   * Both switches must stay in step: adding a preset needs a constant, a case here and, if the
   * preset registers extra names, a matching case in setUniforms.
   */
  public PresetTransitionProgram(int key) {
    super();
    variant = key;
    // Each case passes the main fragment shader first and the effect file second; only the second
    // path differs between cases.
    switch (key) {
      case VERTICAL_BOWTIE: {
        this.setShaderFiles(GLES20.GL_FRAGMENT_SHADER, new String[] { "transitions/TransitionMainFragmentShader.glsl", "transitions/BowTieVertical.glsl" });
        break;
      }
      case CANNABIS_LEAF: {
        this.setShaderFiles(GLES20.GL_FRAGMENT_SHADER, new String[] { "transitions/TransitionMainFragmentShader.glsl", "transitions/cannabisleaf.glsl" });
        break;
      }
      case CROSSWARP: {
        this.setShaderFiles(GLES20.GL_FRAGMENT_SHADER, new String[] { "transitions/TransitionMainFragmentShader.glsl", "transitions/crosswarp.glsl" });
        break;
      }
      case DREAMY: {
        this.setShaderFiles(GLES20.GL_FRAGMENT_SHADER, new String[] { "transitions/TransitionMainFragmentShader.glsl", "transitions/Dreamy.glsl" });
        break;
      }
      case FADE: {
        this.setShaderFiles(GLES20.GL_FRAGMENT_SHADER, new String[] { "transitions/TransitionMainFragmentShader.glsl", "transitions/fade.glsl" });
        break;
      }
      case GLITCH_DISPLACE: {
        this.setShaderFiles(GLES20.GL_FRAGMENT_SHADER, new String[] { "transitions/TransitionMainFragmentShader.glsl", "transitions/GlitchDisplace.glsl" });
        break;
      }
      case GLITCH_MEMORIES: {
        this.setShaderFiles(GLES20.GL_FRAGMENT_SHADER, new String[] { "transitions/TransitionMainFragmentShader.glsl", "transitions/GlitchMemories.glsl" });
        break;
      }
      case HEART: {
        this.setShaderFiles(GLES20.GL_FRAGMENT_SHADER, new String[] { "transitions/TransitionMainFragmentShader.glsl", "transitions/heart.glsl" });
        break;
      }
      case INVERTED_PAGE_CURL: {
        this.setShaderFiles(GLES20.GL_FRAGMENT_SHADER, new String[] { "transitions/TransitionMainFragmentShader.glsl", "transitions/InvertedPageCurl.glsl" });
        break;
      }
      case MULTIPLY_BLEND: {
        this.setShaderFiles(GLES20.GL_FRAGMENT_SHADER, new String[] { "transitions/TransitionMainFragmentShader.glsl", "transitions/multiply_blend.glsl" });
        break;
      }
      case SWIRL: {
        this.setShaderFiles(GLES20.GL_FRAGMENT_SHADER, new String[] { "transitions/TransitionMainFragmentShader.glsl", "transitions/Swirl.glsl" });
        break;
      }
      case WINDOWBLINDS: {
        this.setShaderFiles(GLES20.GL_FRAGMENT_SHADER, new String[] { "transitions/TransitionMainFragmentShader.glsl", "transitions/windowblinds.glsl" });
        break;
      }
      case WIPE_DOWN: {
        this.setShaderFiles(GLES20.GL_FRAGMENT_SHADER, new String[] { "transitions/TransitionMainFragmentShader.glsl", "transitions/wipeDown.glsl" });
        break;
      }
      case WIPE_LEFT: {
        this.setShaderFiles(GLES20.GL_FRAGMENT_SHADER, new String[] { "transitions/TransitionMainFragmentShader.glsl", "transitions/wipeLeft.glsl" });
        break;
      }
      case WIPE_RIGHT: {
        this.setShaderFiles(GLES20.GL_FRAGMENT_SHADER, new String[] { "transitions/TransitionMainFragmentShader.glsl", "transitions/wipeRight.glsl" });
        break;
      }
      case WIPE_UP: {
        this.setShaderFiles(GLES20.GL_FRAGMENT_SHADER, new String[] { "transitions/TransitionMainFragmentShader.glsl", "transitions/wipeUp.glsl" });
        break;
      }
      // Key 17 is the last named key; setUniforms has no ZOOMINCIRCLES case, so this key reaches
      // the default branch there.
      case ZOOMINCIRCLES: {
        this.setShaderFiles(GLES20.GL_FRAGMENT_SHADER, new String[] { "transitions/TransitionMainFragmentShader.glsl", "transitions/ZoomInCircles.glsl" });
        break;
      }
      // Catches key 0, which has no case of its own here, and every value outside 1 to 17, such as
      // -1 or 18, so all of these get BowTieHorizontal.glsl.
      default: {
        this.setShaderFiles(GLES20.GL_FRAGMENT_SHADER, new String[] { "transitions/TransitionMainFragmentShader.glsl", "transitions/BowTieHorizontal.glsl" });
        break;
      }
    }
  }

  /**
   * Every branch below makes the same two calls, super.setUniforms then loadUniformLocations, so
   * the registered names are the five shared ones whatever the key.
   */
  @Override
  public final void setUniforms(int programId) {
    // The case labels differ from the constructor's: HORIZONTAL_BOWTIE has a case here but not
    // there, and ZOOMINCIRCLES has one there but not here.
    switch (variant) {
      // Key 0 matches here, although the constructor sent it through its default branch; both
      // routes end with the same calls.
      case HORIZONTAL_BOWTIE: {
        // Must precede loadUniformLocations so the shared names are registered before the lookup.
        super.setUniforms(programId);
        this.loadUniformLocations(programId);
        break;
      }
      case VERTICAL_BOWTIE: {
        super.setUniforms(programId);
        this.loadUniformLocations(programId);
        break;
      }
      case CANNABIS_LEAF: {
        super.setUniforms(programId);
        this.loadUniformLocations(programId);
        break;
      }
      case CROSSWARP: {
        super.setUniforms(programId);
        this.loadUniformLocations(programId);
        break;
      }
      case DREAMY: {
        super.setUniforms(programId);
        this.loadUniformLocations(programId);
        break;
      }
      case FADE: {
        super.setUniforms(programId);
        this.loadUniformLocations(programId);
        break;
      }
      case GLITCH_DISPLACE: {
        super.setUniforms(programId);
        this.loadUniformLocations(programId);
        break;
      }
      case GLITCH_MEMORIES: {
        super.setUniforms(programId);
        this.loadUniformLocations(programId);
        break;
      }
      case HEART: {
        super.setUniforms(programId);
        this.loadUniformLocations(programId);
        break;
      }
      case INVERTED_PAGE_CURL: {
        super.setUniforms(programId);
        this.loadUniformLocations(programId);
        break;
      }
      case MULTIPLY_BLEND: {
        super.setUniforms(programId);
        this.loadUniformLocations(programId);
        break;
      }
      case SWIRL: {
        super.setUniforms(programId);
        this.loadUniformLocations(programId);
        break;
      }
      case WINDOWBLINDS: {
        super.setUniforms(programId);
        this.loadUniformLocations(programId);
        break;
      }
      case WIPE_DOWN: {
        super.setUniforms(programId);
        this.loadUniformLocations(programId);
        break;
      }
      case WIPE_LEFT: {
        super.setUniforms(programId);
        this.loadUniformLocations(programId);
        break;
      }
      case WIPE_RIGHT: {
        super.setUniforms(programId);
        this.loadUniformLocations(programId);
        break;
      }
      case WIPE_UP: {
        super.setUniforms(programId);
        this.loadUniformLocations(programId);
        break;
      }
      // Reached by key 17 and by any unknown key; for key 17 that means ZoomInCircles.glsl with
      // only the shared uniform names loaded.
      default: {
        super.setUniforms(programId);
        this.loadUniformLocations(programId);
        break;
      }
    }
  }
}
