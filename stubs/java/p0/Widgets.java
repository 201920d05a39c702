// Plain-view core of the Compose stand-ins: the composables the decompiled code calls (text, button, text field, image,
// icon, spacer, progress, surface/card, scaffold, top bar, dialog, dropdown menu, lazy list) made as Android views by the
// plain composer p0.a0_2, wired to the code's callbacks. The minified names (j0.*, androidx.compose.material3.*_2, q5.f_2,
// hb.f_2, ...) are thin calls into this class.
package p0;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class Widgets {
    private Widgets() {
    }

    private static final Integer ZERO = 0;

    /** Runs a content lambda of (composer, changed). */
    public static void content(Object lambda, a0_2 c) {
        if (lambda instanceof dd.e_2) {
            ((dd.e_2) lambda).invoke(c, ZERO);
        } else if (lambda instanceof dd.f_2) {
            ((dd.f_2) lambda).G(null, c, ZERO);
        }
    }

    /** Runs a content lambda of (scope, composer, changed). */
    public static void content(Object lambda, Object scope, a0_2 c) {
        if (lambda instanceof dd.f_2) {
            ((dd.f_2) lambda).G(scope, c, ZERO);
        } else if (lambda instanceof dd.e_2) {
            ((dd.e_2) lambda).invoke(c, ZERO);
        }
    }

    private static a1.p_2 mod(Object modifier) {
        return modifier instanceof a1.p_2 ? (a1.p_2) modifier : a1.m_2.c;
    }

    private static LinearLayout container(a0_2 c, String kind, int orientation, Object modifier) {
        LinearLayout layout = c.obtain(kind, LinearLayout.class, () -> new LinearLayout(c.context));
        layout.setOrientation(orientation);
        layout.setOnClickListener(null);
        layout.setClickable(false);
        layout.setBackground(null);
        mod(modifier).applyTo(c, layout);
        return layout;
    }

    public static TextView text(j_2 composer, String text, Object modifier, long color, long fontSize, Object fontWeight) {
        a0_2 c = (a0_2) composer;
        c.startGroup(1001);
        TextView view = c.obtain("text", TextView.class, () -> {
            TextView made = new TextView(c.context);
            made.setTag(made.getTextColors());
            return made;
        });
        view.setText(text);
        view.setOnClickListener(null);
        view.setClickable(false);
        view.setBackground(null);
        if (color != 0 && color != 16) {
            view.setTextColor(f1.q_2.toArgb(color));
        } else if (view.getTag() instanceof android.content.res.ColorStateList) {
            view.setTextColor((android.content.res.ColorStateList) view.getTag());
        }
        float sp = f1.q_2.textUnitSp(fontSize);
        if (sp > 0) {
            view.setTextSize(sp);
        }
        // Weights of 600 and above give bold and all others give normal, so weights that Compose
        // draws differently, such as light or medium, look the same here.
        view.setTypeface(null, fontWeight instanceof f2.d0_2 && ((f2.d0_2) fontWeight).weight >= 600 ? Typeface.BOLD : Typeface.NORMAL);
        mod(modifier).applyTo(c, view);
        c.add(view);
        c.endGroup();
        return view;
    }

    /** A clickable row holding the button's content; the click calls onClick. */
    public static LinearLayout button(j_2 composer, Object onClick, Object modifier, boolean enabled, Object content, Object scope) {
        a0_2 c = (a0_2) composer;
        c.startGroup(1002);
        LinearLayout row = container(c, "button", LinearLayout.HORIZONTAL, modifier);
        row.setGravity(Gravity.CENTER);
        row.setEnabled(enabled);
        if (row.getBackground() == null) {
            int pad = c.px(12);
            row.setPadding(pad, pad / 2, pad, pad / 2);
        }
        row.setOnClickListener(v -> {
            if (v.isEnabled() && onClick instanceof dd.a_2) {
                ((dd.a_2) onClick).k();
            }
        });
        c.pushContainer(row, true);
        if (scope != null) {
            content(content, scope, c);
        } else {
            content(content, c);
        }
        c.popContainer();
        c.endGroup();
        return row;
    }

    /** A text field: its label above an EditText; typing calls onValueChange with a String or a g2.e0_2, as the value was given. */
    public static EditText textField(j_2 composer, Object value, Object onValueChange, Object modifier, boolean enabled, boolean readOnly,
                                     Object label, Object placeholder, Object trailing, Object transformation, Object keyboard, boolean singleLine) {
        a0_2 c = (a0_2) composer;
        c.startGroup(1003);
        LinearLayout box = container(c, "field", LinearLayout.VERTICAL, modifier);
        c.pushContainer(box, true);
        if (label != null) {
            content(label, c);
        }
        EditText edit = c.obtain("edit", EditText.class, () -> new EditText(c.context));
        edit.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        String text = value instanceof g2.e0_2 ? ((g2.e0_2) value).c() : value == null ? "" : value.toString();
        FieldState state = (FieldState) edit.getTag();
        if (state == null) {
            state = new FieldState(edit);
            edit.setTag(state);
            edit.addTextChangedListener(state);
        }
        state.onValueChange = onValueChange;
        state.asFieldValue = value instanceof g2.e0_2;
        if (!text.equals(edit.getText().toString())) {
            state.updating = true;
            edit.setText(text);
            edit.setSelection(text.length());
            state.updating = false;
        }
        edit.setEnabled(enabled);
        edit.setFocusable(!readOnly);
        edit.setSingleLine(singleLine);
        // The placeholder and transformation arguments are never read. No placeholder text
        // appears, and a password transformation does not mask the text, as it would in a Compose
        // text field.
        if (keyboard instanceof g0.u0_2) {
            edit.setInputType(((g0.u0_2) keyboard).inputType());
        } else if (singleLine) {
            edit.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        c.add(edit);
        if (trailing != null) {
            content(trailing, c);
        }
        c.popContainer();
        c.endGroup();
        return edit;
    }

    private static final class FieldState implements TextWatcher {
        final EditText edit;
        Object onValueChange;
        boolean asFieldValue;
        boolean updating;

        FieldState(EditText edit) {
            this.edit = edit;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        /**
         * Typed text stays in the EditText whatever onValueChange does with it. A Compose text
         * field, by contrast, shows only the value it is next given, so ignoring the callback
         * there leaves the text unchanged.
         */
        @Override
        public void afterTextChanged(Editable s) {
            if (updating || !(onValueChange instanceof dd.c_2)) {
                return;
            }
            String text = s.toString();
            ((dd.c_2) onValueChange).invoke(asFieldValue ? new g2.e0_2(text, 0L, 6) : text);
        }
    }

    public static ImageView image(j_2 composer, Object painter, String description, Object modifier, Long tint) {
        a0_2 c = (a0_2) composer;
        c.startGroup(1004);
        ImageView view = c.obtain("image", ImageView.class, () -> new ImageView(c.context));
        view.setContentDescription(description);
        view.setImageDrawable(null);
        if (painter instanceof i1.b_2 && ((i1.b_2) painter).resId != 0) {
            try {
                view.setImageResource(((i1.b_2) painter).resId);
            } catch (RuntimeException ignored) {
                // a resource the build doesn't carry: the view stays empty
            }
        }
        if (tint != null && tint != 0 && tint != 16) {
            view.setColorFilter(f1.q_2.toArgb(tint));
        } else {
            view.clearColorFilter();
        }
        mod(modifier).applyTo(c, view);
        c.add(view);
        c.endGroup();
        return view;
    }

    public static void spacer(j_2 composer, Object modifier) {
        a0_2 c = (a0_2) composer;
        c.startGroup(1005);
        android.view.View view = c.obtain("spacer", android.view.View.class, () -> new android.view.View(c.context));
        mod(modifier).applyTo(c, view);
        c.add(view);
        c.endGroup();
    }

    public static ProgressBar progress(j_2 composer, boolean circular, float progress, Object modifier) {
        a0_2 c = (a0_2) composer;
        c.startGroup(circular ? 1006 : 1007);
        // The circular form is the default ProgressBar, which spins without end, and never reads
        // progress. Compose's circular indicator given a progress value draws that fraction
        // instead. Only the bar form maps 0 to 1 onto 0 to 1000.
        ProgressBar bar = c.obtain(circular ? "spinner" : "bar", ProgressBar.class, () -> circular
                ? new ProgressBar(c.context) : new ProgressBar(c.context, null, android.R.attr.progressBarStyleHorizontal));
        if (!circular) {
            bar.setMax(1000);
            bar.setProgress(Math.round(progress * 1000));
        }
        mod(modifier).applyTo(c, bar);
        if (!circular) {
            ViewGroup.LayoutParams lp = bar.getLayoutParams();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        c.add(bar);
        c.endGroup();
        return bar;
    }

    /** Surface / card / box: a container over its content. */
    public static LinearLayout surface(j_2 composer, Object modifier, long color, Object content, Object scope) {
        a0_2 c = (a0_2) composer;
        c.startGroup(1008);
        LinearLayout box = container(c, "surface", LinearLayout.VERTICAL, modifier);
        if (color != 0 && color != 16 && box.getBackground() == null) {
            box.setBackgroundColor(f1.q_2.toArgb(color));
        }
        c.pushContainer(box, true);
        if (scope != null) {
            content(content, scope, c);
        } else {
            content(content, c);
        }
        c.popContainer();
        c.endGroup();
        return box;
    }

    /** Scaffold: top bar, content (with no padding), snackbar host and bottom bar, one under the other. */
    public static void scaffold(j_2 composer, Object modifier, Object topBar, Object bottomBar, Object snackbarHost, Object fab,
                                long containerColor, Object content) {
        a0_2 c = (a0_2) composer;
        c.startGroup(1009);
        LinearLayout column = container(c, "scaffold", LinearLayout.VERTICAL, modifier);
        column.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (containerColor != 0 && containerColor != 16) {
            column.setBackgroundColor(f1.q_2.toArgb(containerColor));
        }
        c.pushContainer(column, true);
        c.startGroup(1);
        if (topBar != null) {
            content(topBar, c);
        }
        c.endGroup();
        c.startGroup(2);
        if (content != null) {
            content(content, new z.x0_2(0, 0, 0, 0), c);
        }
        c.endGroup();
        c.startGroup(3);
        if (snackbarHost != null) {
            content(snackbarHost, c);
        }
        // The floating action button is stacked in the column between the snackbar host and the
        // bottom bar. In Compose's Scaffold it floats over the content.
        if (fab != null) {
            content(fab, c);
        }
        if (bottomBar != null) {
            content(bottomBar, c);
        }
        c.endGroup();
        c.popContainer();
        c.endGroup();
    }

    /** Top bar: navigation icon, title and actions in a row. */
    public static void topBar(j_2 composer, Object title, Object modifier, Object navigationIcon, Object actions, long color) {
        a0_2 c = (a0_2) composer;
        c.startGroup(1010);
        LinearLayout row = container(c, "topbar", LinearLayout.HORIZONTAL, modifier);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, c.px(56)));
        if (color != 0 && color != 16) {
            row.setBackgroundColor(f1.q_2.toArgb(color));
        }
        c.pushContainer(row, true);
        c.startGroup(1);
        if (navigationIcon != null) {
            content(navigationIcon, c);
        }
        c.endGroup();
        c.startGroup(2);
        content(title, c);
        c.endGroup();
        c.startGroup(3);
        if (actions != null) {
            content(actions, z.e1_2.INSTANCE, c);
        }
        c.endGroup();
        c.popContainer();
        c.endGroup();
    }

    /** Alert dialog: shown while composed; title, text and buttons are composed inside it. */
    public static void dialog(j_2 composer, Object onDismissRequest, Object confirmButton, Object dismissButton, Object icon,
                              Object title, Object text) {
        a0_2 c = (a0_2) composer;
        c.startGroup(1011);
        LinearLayout box = c.dialog(onDismissRequest instanceof dd.a_2 ? () -> ((dd.a_2) onDismissRequest).k() : null);
        c.pushContainer(box, false);
        Object[] parts = {icon, title, text, dismissButton, confirmButton};
        for (int i = 0; i < parts.length; i++) {
            c.startGroup(i + 1);
            if (parts[i] != null) {
                content(parts[i], c);
            }
            c.endGroup();
        }
        c.popContainer();
        c.endGroup();
    }

    /** Dropdown menu: its items shown in a column under the anchor while expanded. */
    public static void dropdown(j_2 composer, boolean expanded, Object onDismissRequest, Object modifier, Object content) {
        a0_2 c = (a0_2) composer;
        c.startGroup(1012);
        // An expanded menu is a column laid out in line with its parent, not a popup window as in
        // Compose's DropdownMenu. onDismissRequest is never called, because no outside touch
        // closes it.
        if (expanded) {
            LinearLayout column = container(c, "menu", LinearLayout.VERTICAL, modifier);
            c.pushContainer(column, true);
            content(content, z.x_2.INSTANCE, c);
            c.popContainer();
        }
        c.endGroup();
    }

    /** Dropdown item: a clickable row with its text. */
    public static void menuItem(j_2 composer, Object text, Object onClick, Object modifier) {
        button(composer, onClick, modifier == null ? a1.m_2.c.with(a1.p_2.FILL_WIDTH) : modifier, true, text, null);
    }
}
