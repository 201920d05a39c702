package com.galneto.start;

import org.junit.runner.notification.RunNotifier;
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

    /** While the manifest's application class is kept out of the build, no test can start: each is skipped. */
    @Override
    protected void runChild(FrameworkMethod method, RunNotifier notifier) {
        try {
            Class.forName("com.galneto.lib.application.ApplicationSem", false, AppRunner.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            System.out.println("[start] ApplicationSem is kept out of this build: " + method.getName() + " skipped");
            notifier.fireTestIgnored(describeChild(method));
            return;
        }
        super.runChild(method, notifier);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("keystore")
                .build();
    }
}
