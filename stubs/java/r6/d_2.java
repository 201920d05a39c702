// Stand-in for a minified com.google.android.datatransport.Priority (r6.d_2).
package r6;

public enum d_2 {
    DEFAULT, VERY_LOW, HIGHEST
}
