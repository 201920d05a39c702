// Stand-in for Compose foundation's bring-into-view owner (app.ui.RelocationOwner): requester wraps the real
// BringIntoViewRequester; request(rect, continuation) is its suspend bringIntoView, called with the caller's frame.
package app.ui;

import androidx.compose.foundation.relocation.BringIntoViewRequester;
import androidx.compose.ui.geometry.Rect;

import kotlin.coroutines.Continuation;

public final class RelocationOwner {
    public final Requester requester;

    public RelocationOwner(BringIntoViewRequester requester) {
        this.requester = new Requester(requester);
    }

    public static final class Requester {
        public final BringIntoViewRequester requester;

        public Requester(BringIntoViewRequester requester) {
            this.requester = requester;
        }

        // The frame is typed Object so that Kotlin callers pass it themselves (a Continuation last would make this
        // suspend).
        public final Object request(Rect rect, Object continuation) {
            return requester.bringIntoView(rect, (Continuation) continuation);
        }
    }
}
