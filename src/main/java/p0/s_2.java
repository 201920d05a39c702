package p0;

import com.galneto.lib.classes.PointEvolution;

import java.util.Comparator;

/**
 * Minified comparator of the app (p0.s_2), one class for several orders, chosen by kind: 16 orders the balance points
 * of the dashboard's account charts (CompteChartAdapter) by date, oldest first (dates are yyyy-MM-dd text).
 */
public final class s_2 implements Comparator {
    public final int kind;

    public s_2(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        return ((PointEvolution) a).getDate().compareTo(((PointEvolution) b).getDate());
    }
}
