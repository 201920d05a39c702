package com.galneto.start;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the start and the tests share: the local server, the launcher from the manifest, the
 * activities it starts, and each screen printed and drawn.
 */
public final class Host {
    /** System property that General's server setting reads (the local server's base URL). */
    public static final String SERVER_PROPERTY = "sem.server.url";

    private Host() {
    }

    /**
     * Starts stubs/server (localserver.LocalServer) on a
     * free loopback port and points the app at it. Returns its base URL, or null when the server
     * classes are not in this build.
     */
    public static String startServer() {
        try {
            String url = (String) Class.forName("localserver.LocalServer").getMethod("start").invoke(null);
            System.setProperty(SERVER_PROPERTY, url);
            return url;
        } catch (ClassNotFoundException e) {
            System.out.println("[start] stubs/server is not in this build: no local server");
            return null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("local server did not start", e.getCause());
        }
    }

    /**
     * Skips a test whose screens are still on build-tools/excludes.txt (not in this build), so that
     * the kept-out list, not a red test, says what is missing.
     */
    public static void assumeBuilt(String... classNames) {
        for (String name : classNames) {
            try {
                Class.forName(name, false, Host.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                org.junit.Assume.assumeTrue(name + " is kept out of this build", false);
            }
        }
    }

    /** The MAIN/LAUNCHER activity that the manifest names, built from its launch intent. */
    @SuppressWarnings("unchecked")
    public static ActivityController<Activity> launcher() throws ClassNotFoundException {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        if (launch == null) throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest");
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        return (ActivityController<Activity>) Robolectric.buildActivity(cls, launch);
    }

    /** Runs what is due on the main looper (posted work, coroutines on Dispatchers.Main). */
    public static void idle() {
        ShadowLooper.idleMainLooper();
    }

    /** The next activity that the app asked to start, or null. */
    public static Intent nextStarted() {
        idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The next activity that the app asked to start, waiting up to 20 s for work on other threads. */
    public static Intent awaitStarted() throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            Intent next = nextStarted();
            if (next != null) return next;
            Thread.sleep(100);
        }
        return null;
    }

    /** Types a PIN on CodePinActivity's shuffled keypad: each digit is pressed on the button showing it. */
    public static void typePin(Activity activity, String pin) {
        for (char digit : pin.toCharArray()) {
            for (int i = 0; i <= 9; i++) {
                TextView key = (TextView) view(activity, "bouton" + i);
                if (key.getText().toString().equals(String.valueOf(digit))) {
                    key.performClick();
                    break;
                }
            }
        }
        idle();
    }

    /**
     * From the program's start to the home screen, as a new user: the launcher opens pairing, the
     * code is typed and sent, the PIN is chosen and confirmed. Returns the screen the PIN opens.
     */
    public static Activity home(String code, String pin) throws Exception {
        launcher().setup();
        Activity pairing = open(nextStarted());
        ((EditText) view(pairing, "et_code_appairage")).setText(code);
        view(pairing, "btn_add_appairage").performClick();
        Activity first = open(awaitStarted());
        typePin(first, pin);
        Activity confirm = open(awaitStarted());
        typePin(confirm, pin);
        return open(awaitStarted());
    }

    /** The app started again from the launcher (what was left to start is dropped): the screen it opens. */
    public static Activity restart() throws Exception {
        while (nextStarted() != null) {
            // screens that the last one asked for
        }
        launcher().setup();
        return open(awaitStarted());
    }

    /** Builds, shows and returns the activity an intent names. */
    @SuppressWarnings("unchecked")
    public static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    /** A view of the activity by its resource name (R.id.NAME). */
    public static View view(Activity activity, String name) {
        int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
        View v = id == 0 ? null : activity.findViewById(id);
        if (v == null) throw new IllegalStateException(activity.getClass().getSimpleName() + " has no view " + name);
        return v;
    }

    /** The texts on screen: every shown TextView (an empty field shows its hint). */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if ((t == null || t.length() == 0) && v instanceof EditText) t = ((EditText) v).getHint();
            if (t != null && t.toString().trim().length() > 0) out.add(t.toString().trim());
        }
        if (v instanceof androidx.compose.ui.platform.ViewRootForTest) {
            // Compose measures new nodes when it draws, which Robolectric doesn't: measured here first
            ((androidx.compose.ui.platform.ViewRootForTest) v).measureAndLayoutForTest();
            collect(((androidx.compose.ui.platform.ViewRootForTest) v).getSemanticsOwner().getUnmergedRootSemanticsNode(), out);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    /**
     * Hands a push message (data entries as key, value, ...) to the app's messaging service, as the
     * push service does, and waits up to 20 s for the service to have handled it.
     */
    public static void push(String... data) throws InterruptedException {
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("from", "push");
        for (int i = 0; i + 1 < data.length; i += 2) intent.putExtra(data[i], data[i + 1]);
        String name = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentServices(new Intent(intent.getAction()).setPackage(RuntimeEnvironment.getApplication().getPackageName()), 0)
                .get(0).serviceInfo.name;
        android.app.Service service;
        try {
            service = Robolectric.buildService(Class.forName(name).asSubclass(android.app.Service.class), intent)
                    .create().startCommand(0, 1).get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        for (int i = 0; i < 200 && !shadowOf(service).isStoppedBySelf(); i++) Thread.sleep(100);
        idle();
    }

    /** The texts of a Compose screen (real Compose in a ComposeView): each node's Text and EditableText. */
    private static void collect(androidx.compose.ui.semantics.SemanticsNode node, List<String> out) {
        for (java.util.Map.Entry<? extends androidx.compose.ui.semantics.SemanticsPropertyKey<?>, ?> e : node.getConfig()) {
            String key = e.getKey().getName();
            if (!key.equals("Text") && !key.equals("EditableText")) continue;
            Object value = e.getValue();
            for (Object t : value instanceof List ? (List<?>) value : java.util.Collections.singletonList(value)) {
                if (t != null && t.toString().trim().length() > 0) out.add(t.toString().trim());
            }
        }
        for (androidx.compose.ui.semantics.SemanticsNode child : node.getChildren()) collect(child, out);
    }

    /**
     * The device's network comes up: the default network is reported connected and validated to the
     * callbacks registered so far (WorkManager's network constraint), as a device reports it.
     */
    public static void networkUp() {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkCapabilities caps = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        int[] capabilities = {android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET, android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED,
                android.net.NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED, android.net.NetworkCapabilities.NET_CAPABILITY_TRUSTED,
                android.net.NetworkCapabilities.NET_CAPABILITY_NOT_VPN};
        for (int c : capabilities) shadowOf(caps).addCapability(c);
        shadowOf(caps).addTransportType(android.net.NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCallbacksEnabled(true);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        idle();
    }

    /** Lets time pass on the main looper (the screens' delayed work) until the condition holds, up to 150 x 50 ms. */
    public static boolean await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        return await(150, 50, condition);
    }

    /** The same, with as many tries as given, each after sleeping that long. */
    public static boolean await(int tries, int sleepMillis, java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < tries && !condition.getAsBoolean(); i++) {
            Thread.sleep(sleepMillis);
            ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        return condition.getAsBoolean();
    }

    /** The screen measured and laid out four displays tall (the lists bind their rows then), and its texts. */
    public static List<String> shown(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        int w = activity.getResources().getDisplayMetrics().widthPixels, h = 4 * activity.getResources().getDisplayMetrics().heightPixels;
        decor.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, w, decor.getMeasuredHeight());
        idle();
        return texts(activity);
    }

    /** A tall window, 1080 x 4000 (after what is due has run, which lays the window out at the display's size). */
    public static void layoutTall(Activity a) {
        idle();
        View decor = a.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 4000);
    }

    /** The view under v that shows this text, or null. */
    public static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** A redirect to this address in the main frame, as a web view hands it to its client. */
    public static android.webkit.WebResourceRequest redirect(android.net.Uri url) {
        return new android.webkit.WebResourceRequest() {
            public android.net.Uri getUrl() { return url; }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return true; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public java.util.Map<String, String> getRequestHeaders() { return java.util.Collections.emptyMap(); }
        };
    }

    /** Prints the screen (activity and texts) and draws it to target/screens/NN-Name.png. */
    public static File screen(Activity activity, int n) throws Exception {
        String name = activity.getClass().getSimpleName();
        System.out.println("[screen " + n + "] " + activity.getClass().getName());
        for (String t : texts(activity)) System.out.println("    " + t);
        View decor = activity.getWindow().getDecorView();
        int w = decor.getWidth(), h = decor.getHeight();
        if (w == 0 || h == 0) {
            w = activity.getResources().getDisplayMetrics().widthPixels;
            h = activity.getResources().getDisplayMetrics().heightPixels;
            decor.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, w, h);
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File png = new File(dir, String.format("%02d-%s.png", n, name));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("    -> " + png.getPath());
        return png;
    }
}
