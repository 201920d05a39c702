/*
 * Callback that receives one Bundle to process.
 */
package app.bundle;

import android.os.Bundle;

public interface BundleHandler{public void handle(Bundle bundle);}
