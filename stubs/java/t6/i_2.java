// Stand-in for minified merged statics (t6.i_2) as the Compose screens use them: c = the cached Filled.Sync icon.
package t6;

public final class i_2 {
    public static j1.f_2 c;
}
