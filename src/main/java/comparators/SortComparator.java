package comparators;

import com.galneto.lib.classes.Compte;
import com.galneto.lib.classes.Fichier;

import java.util.Comparator;
import java.util.Date;

/**
 * The app's list orders, by mode. 7 and 8 (account settings, after a visibility or favourite
 * change): favourites first, then visible accounts, then hidden ones, each group keeping its order.
 * 14 (history of a day): files by the date of their action, oldest first.
 */
public final class SortComparator implements Comparator<Object> {
    public final int mode;

    public SortComparator(int mode) {
        this.mode = mode;
    }

    private static int rank(Compte compte) {
        if (compte.IsFav()) {
            return 0;
        }
        return compte.IsVisible() ? 1 : 2;
    }

    @Override
    public int compare(Object first, Object second) {
        if (mode == 14) {
            Date a = ((Fichier) first).getDateAction();
            Date b = ((Fichier) second).getDateAction();
            if (a == null || b == null) {
                return a == null ? (b == null ? 0 : -1) : 1;
            }
            return a.compareTo(b);
        }
        return Integer.compare(rank((Compte) first), rank((Compte) second));
    }
}
