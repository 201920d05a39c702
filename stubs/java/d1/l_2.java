// Stand-in for a minified androidx.compose.ui.focus.FocusRequester (d1.l_2).
package d1;

public final class l_2 {
}
