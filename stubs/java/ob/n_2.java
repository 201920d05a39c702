// Stand-in for a minified com.google.gson.Gson (ob.n_2): wraps the real Gson; h = toJson,
// c = fromJson(Class, String), d = fromJson(String, Type).
package ob;

import java.lang.reflect.Type;

import com.google.gson.Gson;

public final class n_2 {
    private final Gson gson;

    public n_2() {
        this(new Gson());
    }

    public n_2(Gson gson) {
        this.gson = gson;
    }

    public final String h(Object src) {
        return gson.toJson(src);
    }

    public final <T> T c(Class<T> classOfT, String json) {
        return gson.fromJson(json, classOfT);
    }

    public final <T> T d(String json, Type typeOfT) {
        return gson.fromJson(json, typeOfT);
    }
}
