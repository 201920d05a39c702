/*
 * ASN.1 structure made of a version integer followed by two octet strings. One constructor reads
 * it from a parsed sequence and the other from raw byte arrays. toASN1Primitive writes it back as
 * a DER sequence with version 0.
 */
package crypto.asn1;

import java.math.BigInteger;

import primitives.DerOctetStringObject;
import primitives.DerSequenceObject;
import primitives.ElementVector;
import primitives.EncodableBase;
import primitives.IntegerObject;
import primitives.OctetStringObject;
import primitives.PrimitiveObject;
import primitives.SequenceObject;
import util.ArrayTools;

public final class OctetStringPairSequence extends EncodableBase
{
	public final byte[] firstOctets;
	public final byte[] secondOctets;

	public OctetStringPairSequence(SequenceObject sequence)
	{
		// Element 0 must be the integer 0; any other value is rejected before the octet strings
		// are read.
		if (!IntegerObject.getInstance(sequence.getObjectAt(0)).hasValue(BigInteger.valueOf(0L)))
		{
			throw new IllegalArgumentException("unknown version of sequence");
		}

		// Elements 1 and 2 must be octet strings, and any elements after index 2 are ignored.
		this.firstOctets = ArrayTools.copyBytes(OctetStringObject.getInstance(sequence.getObjectAt(1)).octets);
		this.secondOctets = ArrayTools.copyBytes(OctetStringObject.getInstance(sequence.getObjectAt(2)).octets);
	}

	public OctetStringPairSequence(byte[] firstOctets, byte[] secondOctets)
	{
		this.firstOctets = ArrayTools.copyBytes(firstOctets);
		this.secondOctets = ArrayTools.copyBytes(secondOctets);
	}

	@Override
	public final PrimitiveObject toASN1Primitive()
	{
		ElementVector vector = new ElementVector();

		// version 0, then the two octet strings
		vector.add(new IntegerObject(0L));
		vector.add(new DerOctetStringObject(this.firstOctets));
		vector.add(new DerOctetStringObject(this.secondOctets));

		DerSequenceObject seq = new DerSequenceObject(vector);
		seq.bodyLength = -1;

		return seq;
	}
}
