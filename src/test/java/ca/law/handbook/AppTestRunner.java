/*
 * Builds, for each test method, the class-loader configuration Robolectric would use. It then
 * reads and rewrites that configuration's private packagesToNotAcquire set through reflection, so
 * the kotlin. prefix is no longer in it.
 */
package ca.law.handbook;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/** Robolectric never loads kotlin.* into its sandbox; the app's activities live there, so this runner lets it. */
public class AppTestRunner extends RobolectricTestRunner {
    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        InstrumentationConfiguration config = super.createClassLoaderConfig(method);
        try {
            Field field = InstrumentationConfiguration.class.getDeclaredField("packagesToNotAcquire");
            field.setAccessible(true);
            @SuppressWarnings("unchecked")
            Set<String> packages = new HashSet<>((Set<String>) field.get(config));
            packages.remove("kotlin.");
            field.set(config, packages);
        } catch (ReflectiveOperationException e) {
            // A field that cannot be found or set stops the test with IllegalStateException rather
            // than letting it run under the default loading rules.
            throw new IllegalStateException(e);
        }
        return config;
    }
}
