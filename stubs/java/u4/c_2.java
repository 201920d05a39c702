// Stand-in for a minified androidx.savedstate.SavedStateRegistry (u4.c_2): wraps the real registry;
// c(key, provider) = registerSavedStateProvider.
package u4;

import androidx.savedstate.SavedStateRegistry;

public final class c_2 {
    public final SavedStateRegistry registry;

    public c_2(SavedStateRegistry registry) {
        this.registry = registry;
    }

    public final void c(String key, b_2 provider) {
        registry.registerSavedStateProvider(key, provider);
    }
}
