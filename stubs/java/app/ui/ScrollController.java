// Stand-in for Compose foundation's ScrollableState, named unqualified in app.ui (ScrollController): the real
// interface.
package app.ui;

public interface ScrollController extends androidx.compose.foundation.gestures.ScrollableState {
}
