precision mediump float;
varying vec2 v_TexCoord;
uniform sampler2D u_InputTexture;

void main() {
  gl_FragColor = texture2D(u_InputTexture, v_TexCoord);
}
