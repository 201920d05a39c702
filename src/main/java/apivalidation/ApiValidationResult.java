package apivalidation;

/** Outcome of a decision on API files: error (the server's or the app's text) and message; both empty on success. */
public final class ApiValidationResult {
    public final Object error;
    public final Object message;

    public ApiValidationResult(Object error, Object message) {
        this.error = error;
        this.message = message;
    }
}
