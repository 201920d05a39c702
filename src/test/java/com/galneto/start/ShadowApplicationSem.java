package com.galneto.start;

import android.net.Uri;

import com.galneto.lib.application.ApplicationSem;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.util.reflector.ForType;

import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * The manifest's application as a device starts it: the manifest's content providers (androidx.startup's
 * InitializationProvider, which initialises WorkManager) are created before Application.onCreate. Robolectric
 * creates them only when first used, so this touches it first. Named in robolectric.properties.
 */
@Implements(ApplicationSem.class)
public class ShadowApplicationSem extends ShadowApplication {
    @RealObject
    private ApplicationSem application;

    @Implementation
    protected void onCreate() {
        newProcessWorkManager();
        application.getContentResolver()
                .acquireContentProviderClient(Uri.parse("content://" + application.getPackageName() + ".androidx-startup"))
                .close();
        reflector(ApplicationReflector.class, application).onCreate();
    }

    /**
     * Each test is a new process: WorkManager's and androidx.startup's process-wide instances (kept in static fields that outlive a test in
     * the shared sandbox) are dropped, so that the provider makes one for this application, its network tracker
     * included.
     */
    private static void newProcessWorkManager() {
        try {
            String[][] fields = {{"androidx.work.impl.WorkManagerImpl", "sDefaultInstance"},
                    {"androidx.work.impl.WorkManagerImpl", "sDelegatedInstance"}, {"androidx.startup.AppInitializer", "sInstance"}};
            for (String[] name : fields) {
                java.lang.reflect.Field field = Class.forName(name[0]).getDeclaredField(name[1]);
                field.setAccessible(true);
                field.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @ForType(ApplicationSem.class)
    interface ApplicationReflector {
        @Direct
        void onCreate();
    }
}
