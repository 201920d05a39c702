// Stand-in for a minified Material TextField (j0.u4_2): a = TextField(value, onValueChange, ...), a label over an EditText.
package j0;

public final class u4_2 {
    public static void a(Object value, Object onValueChange, a1.p_2 modifier, boolean enabled, boolean readOnly, Object textStyle,
                         Object label, Object placeholder, Object leadingIcon, Object trailingIcon, boolean isError,
                         Object visualTransformation, Object keyboardOptions, Object keyboardActions, boolean singleLine, int maxLines,
                         int minLines, Object interactionSource, Object shape, Object colors, p0.j_2 composer, int changed,
                         int changed1, int defaults) {
        // Unlike the real TextField, this ignores leadingIcon, isError, maxLines, minLines, shape
        // and colors.
        p0.Widgets.textField(composer, value, onValueChange, modifier, (defaults & 8) != 0 || enabled, (defaults & 16) == 0 && readOnly,
                label, placeholder, trailingIcon, visualTransformation, keyboardOptions, singleLine);
    }
}
