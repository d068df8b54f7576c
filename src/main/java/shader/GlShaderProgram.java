package shader;

import android.content.res.AssetManager;
import android.opengl.GLES20;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One shader stage (vertex or fragment) read from asset files, joined in order (the shared main
 * first, the effect second), with the uniform names it looks up and the values it sets.
 * Subclasses register their names in setUniforms and then call loadUniformLocations.
 */
public class GlShaderProgram {

  private static final String TAG = "GlShaderProgram";
  // "uniform vec2 direction; // = vec2(0.0, 1.0)" or "uniform vec3 color /* = vec3(0.9) */;"
  private static final Pattern DEFAULT =
      Pattern.compile("uniform\\s+(\\w+)\\s+(\\w+)\\s*(?:;[ \\t]*//|/\\*)\\s*=\\s*([^;\\n*]+)");
  private static final Pattern NUMBER = Pattern.compile("true|false|-?(?:\\d+\\.?\\d*|\\.\\d+)");

  private int shaderType;
  private String[] assetPaths = new String[0];
  private final Map<String, Integer> uniforms = new LinkedHashMap<>();
  /** name -> float[] or int[], pushed by applyValues. */
  private final Map<String, Object> values = new LinkedHashMap<>();

  public GlShaderProgram() {
  }

  public void setShaderFiles(int glShaderType, String[] assetPaths) {
    this.shaderType = glShaderType;
    this.assetPaths = assetPaths;
  }

  public void addUniform(String name) {
    uniforms.putIfAbsent(name, -1);
  }

  /** Looks up every added name, and every name given a value; -1 where the program lacks it. */
  public void loadUniformLocations(int programId) {
    for (String name : values.keySet()) {
      uniforms.putIfAbsent(name, -1);
    }
    for (Map.Entry<String, Integer> e : uniforms.entrySet()) {
      e.setValue(GLES20.glGetUniformLocation(programId, e.getKey()));
    }
  }

  /** Hook run after linking: register the uniform names, then loadUniformLocations. */
  public void setUniforms(int programId) {
  }

  public int getUniformLocation(String name) {
    Integer location = uniforms.get(name);
    return location == null ? -1 : location;
  }

  /**
   * The joined GLSL text of the asset files. Defaults written as gl-transitions comments
   * ("// = value") become values unless one was set before.
   */
  public String loadSource(AssetManager assets) throws IOException {
    StringBuilder source = new StringBuilder();
    for (String path : assetPaths) {
      try (InputStream in = assets.open(path)) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
          out.write(buffer, 0, n);
        }
        source.append(out.toString(StandardCharsets.UTF_8.name())).append('\n');
      }
    }
    Matcher m = DEFAULT.matcher(source);
    while (m.find()) {
      String type = m.group(1), text = m.group(3);
      int size = Character.isDigit(type.charAt(type.length() - 1)) ? type.charAt(type.length() - 1) - '0' : 1;
      Matcher number = NUMBER.matcher(text.contains("(") ? text.substring(text.indexOf('(')) : text);
      float[] v = new float[size];
      for (int i = 0; i < size && number.find(); i++) {
        v[i] = number.group().equals("true") ? 1 : number.group().equals("false") ? 0 : Float.parseFloat(number.group());
        if (i == 0) Arrays.fill(v, v[0]);
      }
      if (type.startsWith("i") || type.startsWith("b")) {
        int[] iv = new int[size];
        for (int i = 0; i < size; i++) iv[i] = (int) v[i];
        values.putIfAbsent(m.group(2), iv);
      } else {
        values.putIfAbsent(m.group(2), v);
      }
    }
    return source.toString();
  }

  /** Compiles this stage; 0 when it fails. */
  public int compile(AssetManager assets) throws IOException {
    int shader = GLES20.glCreateShader(shaderType);
    GLES20.glShaderSource(shader, loadSource(assets));
    GLES20.glCompileShader(shader);
    int[] status = new int[1];
    GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
    if (status[0] == 0) {
      Log.e(TAG, "compile " + String.join("+", assetPaths) + ": " + GLES20.glGetShaderInfoLog(shader));
      GLES20.glDeleteShader(shader);
      return 0;
    }
    return shader;
  }

  /**
   * Compiles both stages, links them and runs each stage's setUniforms. Returns the program id,
   * 0 when compiling or linking fails.
   */
  public static int link(AssetManager assets, GlShaderProgram vertex, GlShaderProgram fragment) throws IOException {
    int vs = vertex.compile(assets), fs = fragment.compile(assets);
    int program = GLES20.glCreateProgram();
    GLES20.glAttachShader(program, vs);
    GLES20.glAttachShader(program, fs);
    GLES20.glLinkProgram(program);
    GLES20.glDeleteShader(vs);
    GLES20.glDeleteShader(fs);
    int[] status = new int[1];
    GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
    if (vs == 0 || fs == 0 || status[0] == 0) {
      Log.e(TAG, "link: " + GLES20.glGetProgramInfoLog(program));
      GLES20.glDeleteProgram(program);
      return 0;
    }
    vertex.setUniforms(program);
    fragment.setUniforms(program);
    return program;
  }

  /** Sets a float/vec2/vec3/vec4 value, pushed by the next applyValues. */
  public void setFloat(String name, float... v) {
    values.put(name, v);
  }

  /** Sets an int/ivec/bool/sampler value, pushed by the next applyValues. */
  public void setInt(String name, int... v) {
    values.put(name, v);
  }

  /** Pushes every value to its uniform; the linked program must be in use. */
  public void applyValues() {
    for (Map.Entry<String, Object> e : values.entrySet()) {
      int location = getUniformLocation(e.getKey());
      if (location < 0) {
        continue;
      }
      if (e.getValue() instanceof int[] v) {
        switch (v.length) {
          case 1 -> GLES20.glUniform1iv(location, 1, v, 0);
          case 2 -> GLES20.glUniform2iv(location, 1, v, 0);
          case 3 -> GLES20.glUniform3iv(location, 1, v, 0);
          default -> GLES20.glUniform4iv(location, 1, v, 0);
        }
      } else if (e.getValue() instanceof float[] v) {
        switch (v.length) {
          case 1 -> GLES20.glUniform1fv(location, 1, v, 0);
          case 2 -> GLES20.glUniform2fv(location, 1, v, 0);
          case 3 -> GLES20.glUniform3fv(location, 1, v, 0);
          default -> GLES20.glUniform4fv(location, 1, v, 0);
        }
      }
    }
  }
}
