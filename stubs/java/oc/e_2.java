// Stand-in for minified merged statics (oc.e_2) as the Compose screens use them: a = the default FontFamily, also as a().
package oc;

public final class e_2 {
    public static final f2.v_2 a = f2.v_2.DEFAULT;

    public static f2.v_2 a() {
        return a;
    }
}
