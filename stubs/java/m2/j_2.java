// Stand-in for a minified androidx.compose.ui.unit.LayoutDirection (m2.j_2).
package m2;

public enum j_2 {
    Ltr, Rtl
}
