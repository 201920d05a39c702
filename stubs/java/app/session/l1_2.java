// Stand-in for minified Compose foundation text statics (app.session.l1_2): b = the minimum size of one line of a style, packed;
// the plain views size their text themselves, so it is 0.
package app.session;

public final class l1_2 {
    public static long b(Object style, Object density, Object fontFamilyResolver) {
        return 0L;
    }
}
