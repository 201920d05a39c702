/*
 * Zero-argument action, run through k, that changes a single boolean state according to action.
 * Actions 0, 4, 6, 7 and any other value not listed flip the current value, and 1 and 2 set it to
 * false. Action 3 goes through CompteScreens.setExpanded(flag, true) and action 5 through
 * setExpanded(flag, false). TopAppBarContent uses code 3 and code 5 on its menu state and code 4
 * on its filter state.
 */
package com.galneto.lib.activities;

public final class ToggleStateAction extends ed.j_2 implements dd.a_2 {
    public final int action;
    public final p0.k1_2 flagState;

    public ToggleStateAction(p0.k1_2 flagState, int action) {
        super(0);
        this.action = action;
        this.flagState = flagState;
    }

    public final void toggle() {
        int index = this.action;
        p0.k1_2 flag = this.flagState;
        switch (index) {
            case 0:
                // Flipping reads before it writes, so the state must already hold a Boolean. A
                // null value throws NullPointerException on unboxing, and a non-Boolean value
                // throws ClassCastException.
                flag.setValue(!(Boolean) flag.getValue());
                return;
            case 1:
                flag.setValue(Boolean.FALSE);
                return;
            case 2:
            {
                f0.e_2 topCornerShape = CompteScreens.topCornerShape;
                flag.setValue(Boolean.FALSE);
                return;
            }
            // Cases 3 and 5 write through CompteScreens.setExpanded rather than setting the value
            // directly, so only these two codes depend on what that method does with flag.
            case 3:
                CompteScreens.setExpanded(flag, true);
                return;
            case 4:
            {
                f0.e_2 topCornerShape = CompteScreens.topCornerShape;
                flag.setValue(!(Boolean) flag.getValue());
                return;
            }
            case 5:
                CompteScreens.setExpanded(flag, false);
                return;
            case 6:
            {
                f0.e_2 topCornerShape = CompteScreens.topCornerShape;
                flag.setValue(!(Boolean) flag.getValue());
                return;
            }
            case 7:
            {
                f0.e_2 topCornerShape = CompteScreens.topCornerShape;
                flag.setValue(!(Boolean) flag.getValue());
                return;
            }
            default:
            {
                f0.e_2 topCornerShape = CompteScreens.topCornerShape;
                flag.setValue(!(Boolean) flag.getValue());
                return;
            }
        }
    }

    /**
     * Runs toggle for every action value and returns the unit value. Calling it twice with code 0
     * restores the start value, for example false to true and back to false.
     */
    @Override
    public final Object k() {
        tc.l_2 unit = tc.l_2.a;
        switch (this.action) {
            case 0:
                toggle();
                return unit;
            case 1:
                toggle();
                return unit;
            case 2:
                toggle();
                return unit;
            case 3:
                toggle();
                return unit;
            case 4:
                toggle();
                return unit;
            case 5:
                toggle();
                return unit;
            case 6:
                toggle();
                return unit;
            case 7:
                toggle();
                return unit;
            default:
                toggle();
                return unit;
        }
    }
}
