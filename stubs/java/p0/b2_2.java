// Stand-in for a minified androidx.compose.runtime.ScopeUpdateScope (p0.b2_2): holds the restart lambda (d); the plain composer recomposes from the root, so it is only kept.
package p0;

public final class b2_2 {
    public Object d;
}
