package inlogic.android.app;

import java.lang.reflect.Method;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Robolectric never loads "javax." classes in its sandbox (hard-coded PACKAGES_TO_NEVER_ACQUIRE), so a
 * javax.microedition.* bridge that touches android.* would be loaded by the app class loader and link
 * against un-instrumented android-all classes. This runner makes the sandbox load javax.microedition.*
 * (except the khronos GL/EGL classes that android-all ships) itself.
 */
public class J2meTestRunner extends RobolectricTestRunner {
  public J2meTestRunner(Class<?> testClass) throws InitializationError {
    super(testClass);
  }

  @Override
  protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
    InstrumentationConfiguration.Builder b = new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method));
    b.doNotAcquireClass("inlogic.android.app.J2meTestRunner$SandboxMarker"); // keeps its sandbox apart from plain runners'
    return new J2meConfiguration(b);
  }

  /**
   * Robolectric's MediaPlayer accepts only data sources it has media info for, and resets the
   * provider after every test; so each test gets one (a 1 s track) from inside its sandbox.
   */
  @Override
  protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
    super.beforeTest(sandbox, method, bootstrappedMethod);
    sandbox.bootstrappedClass(MediaSetup.class).getMethod("provide").invoke(null);
  }

  /** Loaded again by the sandbox, so it sets the sandbox's ShadowMediaPlayer. */
  public static final class MediaSetup {
    public static void provide() {
      ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }
  }

  static final class J2meConfiguration extends InstrumentationConfiguration {
    J2meConfiguration(InstrumentationConfiguration.Builder b) {
      super(b.classNameTranslations, b.interceptedMethods, b.instrumentedPackages, b.instrumentedClasses,
          b.classesToNotAcquire, b.packagesToNotAcquire, b.classesToNotInstrument, b.packagesToNotInstrument,
          b.classesToNotInstrumentRegex);
    }

    @Override
    public boolean shouldAcquire(String name) {
      if (name.startsWith("javax.microedition.") && !name.startsWith("javax.microedition.khronos.")) {
        return true;
      }
      return super.shouldAcquire(name);
    }
  }
}
