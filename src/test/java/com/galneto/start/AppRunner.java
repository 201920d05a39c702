package com.galneto.start;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric as the device: the device's key store (stubs' keystore.AndroidKeyStoreProvider) is
 * installed before the application from the manifest (ApplicationSem) is created, and shared by
 * every sandbox.
 */
public class AppRunner extends RobolectricTestRunner {
    static {
        keystore.AndroidKeyStoreProvider.install();
    }

    public AppRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("keystore")
                .build();
    }
}
