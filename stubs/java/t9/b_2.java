// Stand-in for minified merged statics (t9.b_2) as the Compose screens use them: t = an Icons.Filled getter.
package t9;

public final class b_2 {
    private static j1.f_2 icon;

    public static j1.f_2 t() {
        if (icon == null) {
            icon = new j1.f_2("Filled.AccountBalance", 0);
        }
        return icon;
    }
}
