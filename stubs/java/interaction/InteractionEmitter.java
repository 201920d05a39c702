// Stand-in for Compose foundation's MutableInteractionSource (interaction.InteractionEmitter): wraps the real source;
// emit(interaction, continuation) is its suspend emit, called with the caller's frame.
package interaction;

import androidx.compose.foundation.interaction.MutableInteractionSource;

import kotlin.coroutines.Continuation;

public final class InteractionEmitter {
    public final MutableInteractionSource source;

    public InteractionEmitter(MutableInteractionSource source) {
        this.source = source;
    }

    // The frame is typed Object so that Kotlin callers pass it themselves (a Continuation last would make this suspend).
    public final Object emit(Interaction interaction, Object continuation) {
        return source.emit(interaction, (Continuation) continuation);
    }
}
