// Stand-in for minified merged statics (fg.c_2): w = mutableStateOf for a Color, k/o = string concatenation, h = the hash step
// of a name (hash * 31 + name.hashCode(), as Kotlin's generated hashCode does).
package fg;

public final class c_2 {
    public static p0.q1_2 w(long color, Object policy) {
        return new p0.q1_2(new f1.q_2(color));
    }

    public static String k(String prefix, int value) {
        return prefix + value;
    }

    public static String o(String a, String b) {
        return a + b;
    }

    public static int h(String name, int hash, int factor) {
        return (name.hashCode() + hash) * factor;
    }
}
