package util;

/** Joins the pieces of the app's log and error texts. */
public final class ErrorMessageBuilder {
    private ErrorMessageBuilder() {
    }

    /** The builder's text followed by value and suffix. */
    public static String build(StringBuilder builder, String value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String concat(StringBuilder builder, String separator, String text) {
        return build(builder, separator, text);
    }

    public static String appendAndBuild(StringBuilder builder, String value, String suffix) {
        return build(builder, value, suffix);
    }

    /** The text followed by the separator, for the next field to come after it. */
    public static String addSeparator(String text, String separator) {
        return text + separator;
    }
}
