// Stand-in for a minified ComposeUiNode node factory (u1.k_2).
package u1;

public final class k_2 {
}
