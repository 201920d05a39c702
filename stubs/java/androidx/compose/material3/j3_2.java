// Stand-in for a minified material3 TextFieldKt (androidx.compose.material3.j3_2): a = TextField(value, onValueChange, ...).
package androidx.compose.material3;

public final class j3_2 {
    public static void a(Object value, Object onValueChange, a1.p_2 modifier, boolean enabled, boolean readOnly, Object textStyle,
                         Object label, Object placeholder, Object leadingIcon, Object trailingIcon, Object prefix, Object suffix,
                         Object supportingText, boolean isError, Object visualTransformation, Object keyboardOptions,
                         Object keyboardActions, boolean singleLine, int maxLines, int minLines, Object interactionSource, Object shape,
                         Object colors, p0.j_2 composer, int changed, int changed1, int changed2, int defaults) {
        // Unlike material3's TextField, the text style, leading icon, prefix, suffix, supporting
        // text, error state, line limits, shape and keyboard actions are dropped.
        android.widget.EditText field = p0.Widgets.textField(composer, value, onValueChange, modifier, (defaults & 8) != 0 || enabled,
                (defaults & 16) == 0 && readOnly, label, placeholder, trailingIcon, visualTransformation, keyboardOptions, singleLine);
        // Only one container colour is set, so it does not change with focus as material3's does.
        if (colors instanceof t2_2) {
            field.setBackgroundColor(f1.q_2.toArgb(((t2_2) colors).container));
        }
    }
}
