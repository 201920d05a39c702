// Stand-in for a minified ComposeUiNode setter (u1.j_2); the plain composer reads the value itself (see q5.f_2.m0).
package u1;

public final class j_2 {
}
