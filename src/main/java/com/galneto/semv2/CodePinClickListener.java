/*
 * Handles the buttons of the CodePinActivity PIN pad: mode 0 is the delete key and any other mode
 * is a digit key. Both modes change shared state on the activity through its static accessors: the
 * entered string, the counter cpt, and the four digit fields T1 to T4. cpt is the 1-based slot
 * that the next digit fills, and it moves up with each digit and down with each delete. Focus and
 * focusability are moved so that the active field follows cpt.
 */
package com.galneto.semv2;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public final class CodePinClickListener implements View.OnClickListener {

    public final CodePinActivity activity;
    public final int mode;

    public CodePinClickListener(CodePinActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                // nb is the length before the last character is removed, and the switch below
                // clears the field that held it. Example: with "73" entered and cpt at 3, delete
                // leaves "7" and cpt at 2, clears T2, makes T3 unfocusable and focuses T2.
                int nb = CodePinActivity.getStrPwdEntre(activity).length();
                if (nb >= 1) {
                    CodePinActivity.setStrPwdEntre(activity, CodePinActivity.getStrPwdEntre(activity).substring(0, CodePinActivity.getStrPwdEntre(activity).length() - 1));
                    CodePinActivity.setCpt(activity, CodePinActivity.getCpt(activity) - 1);
                    // With more than four digits, the string and cpt shrink but no field is cleared.
                    switch (nb) {
                        case 1:
                            CodePinActivity.getT1(activity).setText("");
                            CodePinActivity.getT2(activity).setFocusable(false);
                            CodePinActivity.getT1(activity).setFocusable(true);
                            CodePinActivity.getT1(activity).requestFocus();
                            break;
                        case 2:
                            CodePinActivity.getT2(activity).setText("");
                            CodePinActivity.getT3(activity).setFocusable(false);
                            CodePinActivity.getT2(activity).setFocusable(true);
                            CodePinActivity.getT2(activity).requestFocus();
                            break;
                        case 3:
                            CodePinActivity.getT3(activity).setText("");
                            CodePinActivity.getT4(activity).setFocusable(false);
                            CodePinActivity.getT3(activity).setFocusable(true);
                            CodePinActivity.getT3(activity).requestFocus();
                            break;
                        case 4:
                            CodePinActivity.getT4(activity).setText("");
                    }
                }
                else {
                    // When the entry is already empty, the string and all four fields are reset
                    // and T1 is focused. cpt is left unchanged in this case.
                    CodePinActivity.setStrPwdEntre(activity, "");
                    CodePinActivity.getT1(activity).setText("");
                    CodePinActivity.getT2(activity).setText("");
                    CodePinActivity.getT3(activity).setText("");
                    CodePinActivity.getT4(activity).setText("");
                    CodePinActivity.getT1(activity).requestFocus();
                }
                return;
            default:
                // The digit comes from the text of the button found by the clicked view's id. A
                // button whose text is not an integer throws NumberFormatException.
                int id = Integer.parseInt(((Button) activity.findViewById(view.getId())).getText().toString());
                // Slots 1 to 3 add their digit to the entry (the T4 watcher adds the fourth).
                if (CodePinActivity.getCpt(activity) <= 3) CodePinActivity.setStrPwdEntre(activity, CodePinActivity.getStrPwdEntre(activity) + id);
                // cpt is read before it is incremented, so it names the field that gets this
                // digit. Focus then moves to the next field, except after T4.
                switch (CodePinActivity.getCpt(activity)) {
                    case 1:
                        CodePinActivity.getT1(activity).setText(Integer.toString(id), TextView.BufferType.EDITABLE);
                        CodePinActivity.getT2(activity).requestFocus();
                        break;
                    case 2:
                        CodePinActivity.getT2(activity).setText(Integer.toString(id), TextView.BufferType.EDITABLE);
                        CodePinActivity.getT3(activity).requestFocus();
                        break;
                    case 3:
                        CodePinActivity.getT3(activity).setText(Integer.toString(id), TextView.BufferType.EDITABLE);
                        CodePinActivity.getT4(activity).requestFocus();
                        break;
                    case 4:
                        CodePinActivity.getT4(activity).setText(Integer.toString(id), TextView.BufferType.EDITABLE);
                }

                // Incremented up to 5, one past the last slot. After four digits cpt stays at 5, and
                // further presses fill no field.
                if (CodePinActivity.getCpt(activity) <= 4) CodePinActivity.setCpt(activity, CodePinActivity.getCpt(activity) + 1);
        }
    }
}
