package cloudapi;

/** Outcome of a decision on one API file: errorMessage, then errorDetail; both empty on success. */
public final class CloudSignatureResult {
    public final Object errorMessage;
    public final Object errorDetail;

    public CloudSignatureResult(Object errorMessage, Object errorDetail) {
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}
