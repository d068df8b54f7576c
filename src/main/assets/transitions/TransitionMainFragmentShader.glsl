// Shared main of every transition: the effect file (a gl-transitions transition) follows it.
// Some effects start globals from uniforms (SimpleZoom, luminance_melt, pixelize), and two declare
// their own global ratio2 (CircleCrop, ZoomInCircles): so no ratio2 uniform here.
#extension GL_EXT_shader_non_constant_global_initializers : enable
#ifdef GL_FRAGMENT_PRECISION_HIGH
precision highp float;
#else
precision mediump float;
#endif
varying vec2 v_TexCoord;
uniform sampler2D u_InputTexture;
uniform sampler2D u_InputTexture2;
uniform float progress;
uniform float ratio;

vec4 getFromColor(vec2 uv) {
  return texture2D(u_InputTexture, uv);
}

vec4 getToColor(vec2 uv) {
  return texture2D(u_InputTexture2, uv);
}

vec4 transition(vec2 uv);

void main() {
  gl_FragColor = transition(v_TexCoord);
}
