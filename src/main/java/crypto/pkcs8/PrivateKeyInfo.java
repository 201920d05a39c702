/*
 * ASN.1 private key info sequence with four parts in this order: version 0, an AlgorithmRef stored
 * in privateKey, an octet string stored in algorithm, and optional tagged attributes. getInstance
 * parses this from a Primitive, and toASN1Primitive writes the same order back. parsePrivateKey
 * decodes the octet string's contents as a Primitive.
 */
package crypto.pkcs8;

import java.io.IOException;
import java.util.Enumeration;

import algorithms.AlgorithmRef;
import asn1types.BerSetValue;
import asn1types.BerTaggedValue;
import asn1types.DerOctetData;
import asn1types.DerTaggedValue;
import asn1types.DlSetValue;
import asn1types.EncodableObject;
import asn1types.IntegerValue;
import asn1types.ListSequence;
import asn1types.OctetData;
import asn1types.Primitive;
import asn1types.SequenceValue;
import asn1types.SetValue;
import asn1types.TaggedValue;

public final class PrivateKeyInfo
        extends EncodableObject {
    public OctetData algorithm;
    public AlgorithmRef privateKey;
    public SetValue attributes;

    /**
     * The second argument is DER-encoded into the octet string, which parsePrivateKey can later
     * decode. Attributes start out absent.
     */
    public PrivateKeyInfo(AlgorithmRef privateKey, EncodableObject algorithmIdentifier)
            throws IOException {
        this.algorithm = new DerOctetData(algorithmIdentifier.toASN1Primitive().getEncoded("DER"));
        this.privateKey = privateKey;
        this.attributes = null;
    }

    /**
     * Empty instance that getInstance fills in field by field.
     */
    public PrivateKeyInfo() {
    }
    public static PrivateKeyInfo getInstance(Primitive obj) {
        // An existing instance is returned as it is, and null input gives null.
        if ((Object) obj instanceof PrivateKeyInfo) {
            return (PrivateKeyInfo) (Object) obj;
        }
        if (obj != null) {
            PrivateKeyInfo result = new PrivateKeyInfo();
            Enumeration en  = SequenceValue.getInstance(obj).getObjects();
            // The first element must be the integer 0; otherwise an IllegalArgumentException is
            // thrown.
            if (((IntegerValue) en.nextElement()).getValue().intValue() != 0) {
                throw new IllegalArgumentException("wrong version for private key info");
            }
            result.privateKey = AlgorithmRef.getInstance(en.nextElement());
            result.algorithm = OctetData.getInstance(en.nextElement());
            // A fourth element is optional but must be tagged, and nothing after it is read.
            if (en.hasMoreElements()) {
                TaggedValue obj1 = (TaggedValue) en.nextElement();
                // An explicit tag wraps its inner object as a set, using the BER form when the tag
                // was BER. An implicit tag is accepted when its content is already a set, or a
                // sequence whose elements are copied into a set. Anything else is rejected with
                // the tagged object's class name.
                if (obj1.explicit) {
                    result.attributes = (obj1 instanceof BerTaggedValue) ? new BerSetValue(obj1.getObject()) : new DlSetValue(obj1.getObject(), 1);
                }
                else if (obj1.getObject() instanceof SetValue) {
                    result.attributes = (SetValue) obj1.getObject();
                }
                else if (obj1.getObject() instanceof SequenceValue) {
                    SequenceValue info = (SequenceValue) obj1.getObject();
                    result.attributes = (obj1 instanceof BerTaggedValue) ? new BerSetValue(info.toArray(), false) : new DlSetValue(info.toArray(), 1);
                }
                else {
                    throw new IllegalArgumentException("unknown object in getInstance: " +
                            obj1.getClass().getName());
                }
            }
            return result;
        }
        return null;
    }
    @Override
    public final Primitive toASN1Primitive() {
        androidx.recyclerview.widget.f0_2 v = new androidx.recyclerview.widget.f0_2(1);
        v.b(new IntegerValue(0L));
        v.b(privateKey);
        v.b(algorithm);
        // Attributes are written only when present, so three-element input round-trips to three
        // elements.
        if (attributes != null) {
            v.b(new DerTaggedValue(false, 0, attributes));
        }
        return new ListSequence(0, v);
    }
    public final Primitive parsePrivateKey() throws IOException {
        // Decodes the bytes held in algorithm. With the first constructor, these are the DER
        // encoding of its second argument.
        return Primitive.fromByteArray(algorithm.getOctets());
    }
}
