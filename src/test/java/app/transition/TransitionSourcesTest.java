/*
 * Loads every GLSL program in the transition package and links each fragment shader with the
 * transition vertex shader. The list holds the base fragment shader, PresetTransitionProgram for
 * keys 0 to 17, and each concrete TransitionProgram class found on disk. The count 1 + 18 + 47
 * pins how many there are, so adding or removing a program class means changing that number.
 */
package app.transition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.AssetManager;
import java.io.File;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import shader.GlShaderProgram;

/** Every program's GLSL files are in the merged assets (a missing one throws), and linking runs through. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TransitionSourcesTest {

  @Test
  public void everyProgramLoadsItsSourcesAndLinks() throws Exception {
    AssetManager assets = RuntimeEnvironment.getApplication().getAssets();
    List<GlShaderProgram> fragments = new ArrayList<>(List.of(new BaseFragmentShader()));
    for (int key = 0; key < 18; key++) {
      fragments.add(new PresetTransitionProgram(key));
    }
    // Classes are found by listing the compiled output directory, so the test must run from the
    // module root after compilation. PresetTransitionProgram is skipped here because its 18 keys
    // were added above.
    for (String file : new File("target/classes/app/transition").list()) {
      Class<?> c = Class.forName("app.transition." + file.replace(".class", ""), true, getClass().getClassLoader());
      if (TransitionProgram.class.isAssignableFrom(c) && !Modifier.isAbstract(c.getModifiers())
          && c != PresetTransitionProgram.class) {
        fragments.add((GlShaderProgram) c.getConstructor().newInstance());
      }
    }
    assertEquals(1 + 18 + 47, fragments.size());
    assertTrue(new ModelViewVertexShader().loadSource(assets).contains("u_ProjectionMatrix"));
    for (GlShaderProgram fragment : fragments) {
      String source = fragment.loadSource(assets);
      // A transition source must define a transition(vec2 ...) function, and the base shader must
      // define main. link must return a nonzero program id.
      assertTrue(source, source.contains(fragment instanceof TransitionProgram ? "vec4 transition(vec2" : "void main"));
      assertNotEquals(0, GlShaderProgram.link(assets, new TransitionVertexShader(), fragment));
      fragment.applyValues();
    }
  }
}
