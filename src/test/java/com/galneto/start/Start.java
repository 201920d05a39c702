package com.galneto.start;

import android.app.Activity;
import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The start: runs the app in Robolectric as the device would. The local server is started, the
 * application (ApplicationSem, from the manifest) is created, the launcher is built from the
 * manifest, and each activity that the app then starts is opened in turn, printed and drawn to
 * target/screens/. Run with: mvn -B test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 * With -Dstart.code=CODE the pairing screen is given that code (1234 is the code's demo pairing),
 * so the run goes on to the screen that pairing opens.
 */
@RunWith(AppRunner.class)
public class Start {
    private static final int MAX_SCREENS = 10;

    @Test
    public void start() throws Exception {
        String url = Host.startServer();
        System.out.println("[start] local server: " + url);
        Activity activity = Host.launcher().setup().get();
        Host.idle();
        int n = 1;
        Host.screen(activity, n);
        boolean paired = pair(activity);
        Intent next;
        while (n < MAX_SCREENS && (next = paired ? Host.awaitStarted() : Host.nextStarted()) != null) {
            if (next.getComponent() == null) {
                System.out.println("[start] leaves the app: " + next);
                continue;
            }
            activity = Host.open(next);
            Host.screen(activity, ++n);
            paired = pair(activity);
        }
        shown();
        System.out.println("[start] " + n + " screen(s); the last one waits for the user");
    }

    /** Types -Dstart.code on the pairing screen and presses its button, as the user would. */
    private static boolean pair(Activity activity) throws InterruptedException {
        String code = System.getProperty("start.code");
        int field = activity.getResources().getIdentifier("et_code_appairage", "id", activity.getPackageName());
        if (code == null || field == 0 || activity.findViewById(field) == null) return false;
        System.out.println("[start] pairing code " + code);
        ((android.widget.EditText) Host.view(activity, "et_code_appairage")).setText(code);
        Host.view(activity, "btn_add_appairage").performClick();
        shown();
        return true;
    }

    /** What the user is shown besides the screen: the toasts so far and an open dialog's texts. */
    private static void shown() throws InterruptedException {
        Thread.sleep(1000);
        Host.idle();
        String toast = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        if (toast != null) System.out.println("[toast] " + toast);
        org.robolectric.shadows.ShadowToast.reset();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            java.util.List<String> texts = new java.util.ArrayList<>();
            Host.collect(dialog.getWindow().getDecorView(), texts);
            System.out.println("[dialog] " + texts);
        }
    }

    @After
    public void stopServer() throws Exception {
        try {
            Class.forName("localserver.LocalServer").getMethod("stop").invoke(null);
        } catch (ClassNotFoundException ignored) {
        }
    }
}
