// Stand-in for a minified androidx.compose.ui.text.font.FontFamily, as SpanStyle holds it (f2.s_2).
package f2;

public class s_2 {

}
