// Stand-in for a minified placement lambda of a layout (z.b0_2): places one placeable; unused by the plain views.
package z;

public final class b0_2 {
    public final Object placeable;
    public final int kind;

    public b0_2(Object placeable, int kind) {
        this.placeable = placeable;
        this.kind = kind;
    }
}
