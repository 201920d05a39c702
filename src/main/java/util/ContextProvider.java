package util;

import android.content.Context;

import com.galneto.lib.application.ApplicationSem;

/** The application context, for code that runs without a screen (preferences, workers). */
public final class ContextProvider {
    private ContextProvider() {
    }

    /** Null until ApplicationSem.onCreate has run. */
    public static Context getContext() {
        return ApplicationSem.applicationContext;
    }
}
