// Stand-in for kotlin.sequences.Sequence, named unqualified by the sequence classes of app.sequences: the real
// interface.
package app.sequences;

public interface Sequence<T> extends kotlin.sequences.Sequence<T> {
}
