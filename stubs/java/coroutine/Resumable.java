// Stand-in for kotlin.coroutines.Continuation under an invented name (coroutine.Resumable): the real interface.
package coroutine;

import kotlin.coroutines.Continuation;

public interface Resumable extends Continuation<Object> {
}
