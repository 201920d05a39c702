// Stand-in for a minified androidx.compose.runtime.Composer (p0.j_2): the type the decompiled composables receive; the plain composer p0.a0_2 implements it.
package p0;

public interface j_2 {
}
