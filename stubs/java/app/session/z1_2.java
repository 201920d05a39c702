// Stand-in for a minified text min-size holder of Compose foundation (app.session.z1_2): the inputs (a..e) and the packed minimum
// size (f) of a text field's measure; unused by the plain views.
package app.session;

public final class z1_2 {
    public Object a;
    public Object b;
    public Object c;
    public Object d;
    public Object e;
    public long f;
}
