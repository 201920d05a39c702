// Stand-in for a minified androidx.compose.runtime.saveable.SaveableStateRegistry (x0.n_2): the real interface;
// c() = performSave().
package x0;

import java.util.Map;

import androidx.compose.runtime.saveable.SaveableStateRegistry;

public interface n_2 extends SaveableStateRegistry {
    default Map c() {
        return performSave();
    }
}
