// Stand-in for a minified Compose foundation TextFieldSelectionManager (i0.a0_2); unused by the plain views.
package i0;

public class a0_2 {
}
