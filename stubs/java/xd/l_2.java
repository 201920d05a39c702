// Stand-in for a minified okhttp3.FormBody.Builder (xd.l_2): a = add; b, c = the names and values added.
package xd;

import java.util.ArrayList;
import java.util.List;

public final class l_2 {
    public final List<String> b = new ArrayList<>();
    public final List<String> c = new ArrayList<>();

    public final void a(String name, String value) {
        b.add(name);
        c.add(value);
    }
}
