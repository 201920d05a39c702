// Stand-in for com.google.gson.GsonBuilder under an invented name: datePattern is setDateFormat, create builds the real Gson.
package json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public final class JsonParserBuilder {
    public String datePattern;

    public Gson create() {
        GsonBuilder builder = new GsonBuilder();
        if (datePattern != null) {
            builder.setDateFormat(datePattern);
        }
        return builder.create();
    }
}
