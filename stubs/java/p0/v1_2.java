// Stand-in for a minified androidx.compose.runtime.CompositionLocalMap (p0.v1_2): the locals the plain composer hands to its nodes.
package p0;

public final class v1_2 {
}
