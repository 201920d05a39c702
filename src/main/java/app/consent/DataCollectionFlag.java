/*
 * Resolves, once at construction, whether data collection is enabled, and exposes the result as an
 * immutable flag. A value stored in shared preferences wins first, then the application manifest's
 * meta-data, and otherwise it is true. The preferences come from the context returned by
 * ColorUtils.createDeviceProtectedStorageContext.
 */
package app.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import compat.ColorUtils;

public final class DataCollectionFlag {

    public final boolean dataCollectionEnabled;
    public DataCollectionFlag(final Context context,
                                     String firebaseAppApiKey) {

        boolean enabled;
        Context directBootContext = ColorUtils.createDeviceProtectedStorageContext(context);
        // The file name includes the API key, so each key has its own stored setting.
        SharedPreferences preferences = directBootContext.getSharedPreferences("com.google.firebase.common.prefs:" + firebaseAppApiKey, Context.MODE_PRIVATE);

        // The fallback argument is never used here, since the key was just checked to exist.
        if (preferences.contains("firebase_data_collection_default_enabled")) {
            enabled = preferences.getBoolean("firebase_data_collection_default_enabled", true);
        } else {
            // Read the setting from the app manifest.
            try {
                PackageManager packageManager = directBootContext.getPackageManager();
                if (packageManager != null) {
                    ApplicationInfo applicationInfo =
                            packageManager.getApplicationInfo(
                                    directBootContext.getPackageName(), PackageManager.GET_META_DATA);
                    // Any missing piece, whether application info, meta-data or the key, leaves
                    // collection enabled.
                    if (applicationInfo != null
                            && applicationInfo.metaData != null
                            && applicationInfo.metaData.containsKey("firebase_data_collection_default_enabled")) {
                        enabled = applicationInfo.metaData.getBoolean("firebase_data_collection_default_enabled");
                    } else {
                        enabled = true;
                    }
                } else {
                    enabled = true;
                }
            } catch (PackageManager.NameNotFoundException e) {
                // An unknown package name also falls back to enabled.
                enabled = true;
            }
        }
        dataCollectionEnabled = enabled;
    }
}
