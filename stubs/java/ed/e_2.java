// Stand-in for a minified kotlin.jvm.internal.DefaultConstructorMarker (ed.e_2): the marker type of a constructor with default arguments.
package ed;

public final class e_2 {
    private e_2() {
    }
}
