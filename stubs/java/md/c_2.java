// Stand-in for a minified kotlin.sequences.Sequence (md.c_2): the real interface, through app.sequences.Sequence (the
// same interface under its unqualified name).
package md;

public interface c_2<T> extends app.sequences.Sequence<T> {
}
