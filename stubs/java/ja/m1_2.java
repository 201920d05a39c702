// Stand-in for minified statics merged into ja.m1_2: A0 = kotlin.collections.optimizeReadOnlyList, e0 = Compose's
// Int.sp (a TextUnit, packed in a long), a = a cached Compose icon.
package ja;

import java.util.List;

import androidx.compose.ui.unit.TextUnitKt;
import kotlin.collections.CollectionsKt;

public abstract class m1_2 {
    /** The cached Icons.Filled.KeyboardArrowUp, built on first use by its caller. */
    public static j1.f_2 a;


    public static List A0(List list) {
        return CollectionsKt.optimizeReadOnlyList(list);
    }

    public static long e0(int value) {
        return TextUnitKt.getSp(value);
    }
}
