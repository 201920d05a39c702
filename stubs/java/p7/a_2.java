// Stand-in for minified Compose runtime statics (p7.a_2): z = mutableStateOf(value, policy), E = updateChangedFlags.
package p7;

public final class a_2 {
    public static p0.q1_2 z(Object value, Object policy) {
        return new p0.q1_2(value);
    }

    public static int E(int flags) {
        return flags;
    }
}
