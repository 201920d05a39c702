/*
 * Forwards the stored size, color and flags to FormUiHelpers.showLinearProgress whenever it is
 * invoked with a composer. The flags value, with bit 1 set, goes through p7.a_2.E first.
 */
package com.galneto.lib.activities;

public final class BottomSheetContent extends ed.j_2 implements dd.e_2 {
    public final float size;
    public final long color;

    public final int flags;

    public BottomSheetContent(float size, long color, int flags) {
        super(2);
        this.size = size;
        this.color = color;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        p0.j_2 composer = (p0.j_2) p1;
        ((Number) p2).intValue();
        // The incoming second argument is ignored here. For flags 0 the value given to E is 1, and
        // for 6 it is 7.
        int changed = p7.a_2.E(this.flags | 1);
        FormUiHelpers.showLinearProgress(this.size, changed, this.color, composer);
        return tc.l_2.a;
    }
}
