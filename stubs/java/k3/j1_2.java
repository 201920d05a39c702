// Stand-in for a minified Sequence lambda class (k3.j1_2): kind 1 is an array's sequence (sequenceOf), kind 4 an
// iterator's sequence (Iterator.asSequence), as kotlin.collections.ArraysKt and SequencesKt build them.
package k3;

import java.util.Iterator;

import kotlin.jvm.internal.ArrayIteratorKt;

public final class j1_2 implements app.sequences.Sequence {
    public final Object source;
    public final int kind;

    public j1_2(Object source, int kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    public final Iterator iterator() {
        if (kind == 1) {
            return ArrayIteratorKt.iterator((Object[]) source);
        }
        return (Iterator) source;
    }
}
