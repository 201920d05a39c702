// Stand-in for androidx.core.app.ActivityCompat under an invented name: requestPermissions is ActivityCompat's own.
package permissions;

import androidx.core.app.ActivityCompat;

public class PermissionHelper extends ActivityCompat {
    protected PermissionHelper() {
    }
}
