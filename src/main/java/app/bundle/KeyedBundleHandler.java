/*
 * Callback that processes a single named key of a Bundle.
 */
package app.bundle;

import android.os.Bundle;

public interface KeyedBundleHandler{void handleKey(Bundle bundle,String key);}
