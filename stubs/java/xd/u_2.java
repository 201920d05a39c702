// Stand-in for a minified okhttp3.MultipartBody.Builder (xd.u_2): c = setType, a = addFormDataPart, b = build.
package xd;

import okhttp3.MultipartBody;

public final class u_2 {
    private final MultipartBody.Builder builder = new MultipartBody.Builder();

    public final void c(t_2 type) {
        builder.setType(type.a);
    }

    public final void a(String name, String value) {
        builder.addFormDataPart(name, value);
    }

    public final w_2 b() {
        return new w_2(builder.build());
    }
}
