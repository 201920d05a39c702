// Stand-in for kotlin.sequences.DropTakeSequence, named unqualified in app.sequences: a sequence that can drop its first
// n elements without wrapping itself again.
package app.sequences;

public interface DroppableSequence<T> extends Sequence<T> {
    Sequence<T> drop(int n);
}
