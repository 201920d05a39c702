// Stand-in for a minified material3 TextFieldDefaults (androidx.compose.material3.w2_2): a = the instance, c = colors(...).
package androidx.compose.material3;

public final class w2_2 {
    public static final w2_2 a = new w2_2();

    public static t2_2 c(long focusedContainer, long unfocusedContainer, long disabledContainer, long focusedIndicator,
                         long unfocusedIndicator, long disabledIndicator, p0.j_2 composer, int changed) {
        return new t2_2(unfocusedContainer);
    }
}
