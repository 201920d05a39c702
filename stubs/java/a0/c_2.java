// Stand-in for a minified androidx.compose.foundation.lazy.LazyItemScope (a0.c_2).
package a0;

public final class c_2 {
    public static final c_2 INSTANCE = new c_2();
}
