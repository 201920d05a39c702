// Stand-in for a minified androidx.compose.foundation.lazy.LazyListIntervalContent (a0.i_2): r0 = item(key, contentType, content);
// the plain lazy column composes every item it collected, in order.
package a0;

import java.util.ArrayList;
import java.util.List;

public final class i_2 implements x_2 {
    private final List<Object> items = new ArrayList<>();

    public void r0(Object key, Object contentType, Object content) {
        items.add(content);
    }

    public void compose(p0.a0_2 composer) {
        for (int i = 0; i < items.size(); i++) {
            composer.startGroup(i);
            p0.Widgets.content(items.get(i), c_2.INSTANCE, composer);
            composer.endGroup();
        }
    }
}
