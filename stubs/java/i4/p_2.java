// Stand-in for a minified androidx.navigation.NavController (i4.p_2): wraps the real controller; a = its context,
// i = getGraph, l = navigate(resId, args).
package i4;

import android.content.Context;

import androidx.navigation.NavController;

public class p_2 {
    public final NavController controller;
    public final Context a;

    public p_2(NavController controller) {
        this.controller = controller;
        this.a = controller.getContext();
    }

    public final a0_2 i() {
        return new a0_2(controller.getGraph());
    }

    public final void l(int resId, android.os.Bundle args) {
        controller.navigate(resId, args);
    }
}
