package reference;

/** Reference of a certificate request (CreationCertificat's sample request). */
public final class ReferenceCode {
    public final String value;

    public ReferenceCode(String value) {
        this.value = value;
    }
}
