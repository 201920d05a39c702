package request;

import reference.ReferenceCode;

/** One certificate request of CreationCertificat's sample: the client type and its reference. */
public final class RequestData {
    public int clientType;
    public ReferenceCode referenceCode;
}
