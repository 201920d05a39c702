// Stand-in for Play services' SafeParcelReader (com.google.android.gms.common.internal.safeparcel, not served) under an invented name, with the null checks its decompiled callers make.
package parceling;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * Every failed check here throws IllegalArgumentException, whereas the real SafeParcelReader
 * throws its own SafeParcelReader.ParseException with the same messages.
 */
public final class StringUtils2 {
    private static final int OBJECT_HEADER = 0x4f45;

    private StringUtils2() {
    }

    /** Size of the field that header starts: in the header's high half, or in the next int. */
    public static int readSize(int header, Parcel parcel) {
        if ((header & 0xffff0000) != 0xffff0000) {
            return (header >> 16) & 0xffff;
        }
        return parcel.readInt();
    }

    /** Reads an object header and returns the position where the object ends. */
    public static int readObjectHeader(Parcel parcel) {
        int header = parcel.readInt();
        int size = readSize(header, parcel);
        int start = parcel.dataPosition();
        if ((header & 0xffff) != OBJECT_HEADER) {
            throw new IllegalArgumentException("Expected object header. Got 0x" + Integer.toHexString(header));
        }
        int end = start + size;
        if (end < start || end > parcel.dataSize()) {
            throw new IllegalArgumentException("Size read is invalid start=" + start + " end=" + end);
        }
        return end;
    }

    /**
     * Reads and checks a whole object header and returns the object's end position, unlike the
     * real readHeader, which only reads one field header int.
     */
    public static int readHeader(Parcel parcel) {
        return readObjectHeader(parcel);
    }

    public static void ensureAtEnd(int end, Parcel parcel) {
        if (parcel.dataPosition() != end) {
            throw new IllegalArgumentException("Overread allowed size end=" + end);
        }
    }

    public static void skipUnknownField(int header, Parcel parcel) {
        parcel.setDataPosition(parcel.dataPosition() + readSize(header, parcel));
    }

    public static void checkSize(Parcel parcel, int size, int expected) {
        if (size != expected) {
            throw new IllegalArgumentException("Expected size " + expected + " got " + size + " (0x" + Integer.toHexString(size) + ")");
        }
    }

    public static String readString(int header, Parcel parcel) {
        int size = readSize(header, parcel);
        int position = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        String value = parcel.readString();
        parcel.setDataPosition(position + size);
        return value;
    }

    public static boolean readBoolean(int header, Parcel parcel) {
        checkSize(parcel, readSize(header, parcel), 4);
        return parcel.readInt() != 0;
    }

    public static int readInt(int header, Parcel parcel) {
        checkSize(parcel, readSize(header, parcel), 4);
        return parcel.readInt();
    }

    public static long readLong(int header, Parcel parcel) {
        checkSize(parcel, readSize(header, parcel), 8);
        return parcel.readLong();
    }

    public static Bundle readBundle(int header, Parcel parcel) {
        int size = readSize(header, parcel);
        int position = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        Bundle bundle = parcel.readBundle();
        parcel.setDataPosition(position + size);
        return bundle;
    }

    public static ArrayList<String> readStringList(int header, Parcel parcel) {
        int size = readSize(header, parcel);
        int position = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        ArrayList<String> list = parcel.createStringArrayList();
        parcel.setDataPosition(position + size);
        return list;
    }

    public static <T extends Parcelable> T readParcelable(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        int size = readSize(header, parcel);
        int position = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        T value = creator.createFromParcel(parcel);
        parcel.setDataPosition(position + size);
        return value;
    }

    public static <T> ArrayList<T> readTypedList(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        int size = readSize(header, parcel);
        int position = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        ArrayList<T> list = parcel.createTypedArrayList(creator);
        parcel.setDataPosition(position + size);
        return list;
    }

    public static void checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void checkNotNullParameter(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }
}
