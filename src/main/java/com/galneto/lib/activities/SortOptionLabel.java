/*
 * Composable text labels for three sort choices, chosen by classId: 0 shows "Date décroissante", 1
 * shows "Date croissante", and 2 or any other value shows "Montant décroissant". invoke is the
 * two-argument entry point: it unpacks the composer and an int flags value and passes them to
 * renderLabel, which may return through b0 before drawing.
 */
package com.galneto.lib.activities;

import androidx.compose.material3.r3_2;

public final class SortOptionLabel extends ed.j_2 implements dd.e_2 {
    /**
     * The ascending amount label is not among these; ListeEcrituresComposables takes it from
     * FormComposables.AMOUNT_ASCENDING_LABEL.
     */
    public static final SortOptionLabel DATE_DESCENDING = new SortOptionLabel(0);
    public static final SortOptionLabel DATE_ASCENDING = new SortOptionLabel(1);
    public static final SortOptionLabel AMOUNT_DESCENDING = new SortOptionLabel(2);

    // Selects which label this instance renders.
    public final int classId;

    public SortOptionLabel(int i) {
        // 2 is the arity, matching invoke's two arguments.
        super(2);
        this.classId = i;
    }

    public final void renderLabel(p0.j_2 composer, int i) {
        switch (classId) {
            case 0:
                // The skip test needs bit 0x2 set and bits 0x1 and 0x8 clear, and only then asks
                // the composer's H. For example, i = 6 gives 6 & 11 = 2 and may skip, while i = 3
                // gives 3 and always draws.
                if ((i & 11) == 2) {
                    p0.a0_2 composerImpl = (p0.a0_2) composer;
                    if (composerImpl.H()) {
                        composerImpl.b0();
                        return;
                    }
                }
                r3_2.b("Date d\u00e9croissante", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                return;
            case 1:
                if ((i & 11) == 2) {
                    p0.a0_2 composerImpl2 = (p0.a0_2) composer;
                    if (composerImpl2.H()) {
                        composerImpl2.b0();
                        return;
                    }
                }
                r3_2.b("Date croissante", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                return;
            default:
                if ((i & 11) == 2) {
                    p0.a0_2 composerImpl3 = (p0.a0_2) composer;
                    if (composerImpl3.H()) {
                        composerImpl3.b0();
                        return;
                    }
                }
                r3_2.b("Montant d\u00e9croissant", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                return;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Every case makes the same call; only the switch inside renderLabel varies by classId.
        switch (classId) {
            case 0:
                renderLabel((p0.j_2) obj, ((Number) obj2).intValue());
                return tc.l_2.a;
            case 1:
                renderLabel((p0.j_2) obj, ((Number) obj2).intValue());
                return tc.l_2.a;
            default:
                renderLabel((p0.j_2) obj, ((Number) obj2).intValue());
                return tc.l_2.a;
        }
    }
}
