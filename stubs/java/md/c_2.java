// Stand-in for a minified kotlin.sequences.Sequence (md.c_2): the real interface.
package md;

import kotlin.sequences.Sequence;

public interface c_2<T> extends Sequence<T> {
}
