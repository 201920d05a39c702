// Stand-in for a minified androidx.savedstate.SavedStateRegistry.SavedStateProvider (u4.b_2): a() = saveState(),
// so that the real registry calls the provider.
package u4;

import android.os.Bundle;

import androidx.savedstate.SavedStateRegistry;

public interface b_2 extends SavedStateRegistry.SavedStateProvider {
    Bundle a();

    @Override
    default Bundle saveState() {
        return a();
    }
}
