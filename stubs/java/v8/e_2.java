// Stand-in for minified merged statics (v8.e_2): r = okhttp3 RequestBody.create(String, MediaType),
// D = androidx.navigation NavDestination.getDisplayName(Context, id).
package v8;

import android.content.Context;

import androidx.navigation.NavDestination;
import okhttp3.RequestBody;
import xd.t_2;
import yd.d_2;

public final class e_2 {
    public static d_2 r(String content, t_2 contentType) {
        return new d_2(RequestBody.create(content, contentType == null ? null : contentType.a), contentType);
    }

    public static String D(Context context, int id) {
        return NavDestination.getDisplayName(context, id);
    }
}
