package result;

/** Outcome of a TSS exchange: code 0 for success, otherwise an error code, with the server's or the app's message. */
public final class ActionResult {
    public final int code;
    public final int type;
    public final String message;

    public ActionResult(int code, int type, String message) {
        this.code = code;
        this.type = type;
        this.message = message;
    }
}
