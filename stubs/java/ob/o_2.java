// Stand-in for a minified com.google.gson.GsonBuilder (ob.o_2): g = the date pattern, a = create().
package ob;

import com.google.gson.GsonBuilder;

public final class o_2 {
    public String g;

    public final n_2 a() {
        GsonBuilder builder = new GsonBuilder();
        if (g != null) {
            builder.setDateFormat(g);
        }
        return new n_2(builder.create());
    }
}
