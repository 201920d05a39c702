package support;

/**
 * Cursor mapping for DateTransformation, which shows up to eight digits as dd/MM/yyyy: a slash is
 * added after the second and the fourth digit.
 */
public final class DateOffsetMapping {

    public int originalToTransformed(int offset) {
        if (offset <= 1) {
            return offset;
        }
        if (offset <= 3) {
            return offset + 1;
        }
        if (offset <= 8) {
            return offset + 2;
        }
        return 10;
    }

    public int transformedToOriginal(int offset) {
        if (offset <= 2) {
            return offset;
        }
        if (offset <= 5) {
            return offset - 1;
        }
        if (offset <= 10) {
            return offset - 2;
        }
        return 8;
    }
}
