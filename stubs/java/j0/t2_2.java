// Stand-in for a minified Material read-only TextField of a dropdown box (j0.t2_2): a = the field; its trailing content opens the menu.
package j0;

public final class t2_2 {
    public static void a(Object value, Object onValueChange, a1.p_2 modifier, boolean enabled, boolean readOnly, Object textStyle,
                         Object label, Object placeholder, Object leadingIcon, Object trailingIcon, boolean isError,
                         Object visualTransformation, Object keyboardOptions, Object keyboardActions, boolean singleLine, int maxLines,
                         int minLines, Object interactionSource, Object shape, Object colors, p0.j_2 composer, int changed,
                         int changed1, int defaults) {
        android.widget.EditText field = p0.Widgets.textField(composer, value, onValueChange, modifier, true, true, label, placeholder,
                trailingIcon, null, null, true);
        field.setOnClickListener(interactionSource instanceof y.m_2 ? v -> ((y.m_2) interactionSource).press() : null);
    }
}
