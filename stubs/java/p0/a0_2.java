// Stand-in for a minified androidx.compose.runtime.ComposerImpl (p0.a0_2): a plain composer that runs each composable body in
// order on every pass, keeps remembered slots by group position, and builds plain Android views (one LinearLayout per layout
// node, a widget per text, field, image, progress...) inside the activity; a state write recomposes every screen it shows.
package p0;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class a0_2 implements j_2 {
    // Applier: the decompiled layouts check it before emitting a node
    public c_2 a = new c_2();
    // Inserting: every pass builds its node list afresh (views are reused by position)
    public boolean M = true;
    // Compound key hash of the current group
    public int N;

    public final Context context;
    public final ViewGroup root;
    private final Object content;

    /** A composition local key (LocalContext, LocalDensity, ...): yields its value for a composer. */
    public interface Local {
        Object current(a0_2 composer);
    }

    private static final class Group {
        final String path;
        final ArrayList<Object> slots = new ArrayList<>();
        final HashMap<String, Group> kids = new HashMap<>();
        final HashMap<Integer, Integer> counts = new HashMap<>();
        int cursor;
        // the slot the last rememberedValue read, which updateRememberedValue then writes; -1 when none
        int lastRead = -1;

        Group(String path) {
            this.path = path;
        }
    }

    private static final class Node {
        final ViewGroup view;
        final List<View> children = new ArrayList<>();

        Node(ViewGroup view) {
            this.view = view;
        }
    }

    private final Group rootGroup = new Group("");
    private final ArrayDeque<Group> groups = new ArrayDeque<>();
    private final ArrayDeque<Node> nodes = new ArrayDeque<>();
    private Map<String, Object> previous = new HashMap<>();
    private Map<String, Object> current = new HashMap<>();
    private final Map<String, Dialog> dialogs = new HashMap<>();
    private final HashSet<String> dialogsShown = new HashSet<>();
    private final List<Runnable> afterPass = new ArrayList<>();
    private boolean composing;

    private static final List<a0_2> live = new ArrayList<>();
    private static boolean scheduled;

    public a0_2(Context context, ViewGroup root, Object content) {
        this.context = context;
        this.root = root;
        this.content = content;
    }

    // ---- hosting ----------------------------------------------------------------------------------------------

    /** setContent: shows the content in the activity and composes it. */
    public static a0_2 setContent(Activity activity, Object content) {
        ScrollView scroll = new ScrollView(activity);
        scroll.setFillViewport(true);
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(column, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        activity.setContentView(scroll);
        a0_2 composer = new a0_2(activity, column, content);
        synchronized (live) {
            live.add(composer);
        }
        if (activity instanceof androidx.lifecycle.LifecycleOwner) {
            ((androidx.lifecycle.LifecycleOwner) activity).getLifecycle().addObserver(new androidx.lifecycle.DefaultLifecycleObserver() {
                @Override
                public void onDestroy(androidx.lifecycle.LifecycleOwner owner) {
                    composer.dispose();
                }
            });
        }
        composer.compose();
        return composer;
    }

    public void dispose() {
        synchronized (live) {
            live.remove(this);
        }
        for (Dialog dialog : dialogs.values()) {
            dialog.dismiss();
        }
        dialogs.clear();
    }

    /** A state changed: recompose every live screen on the main thread (once per batch of writes). */
    public static void invalidateAll() {
        synchronized (live) {
            if (scheduled || live.isEmpty()) {
                return;
            }
            scheduled = true;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            List<a0_2> copy;
            synchronized (live) {
                scheduled = false;
                copy = new ArrayList<>(live);
            }
            for (a0_2 composer : copy) {
                composer.compose();
            }
        });
    }

    /** One pass: runs the content from the top and puts the views it made in place. */
    public void compose() {
        if (composing) {
            return;
        }
        composing = true;
        try {
            groups.clear();
            nodes.clear();
            rootGroup.cursor = 0;
            rootGroup.counts.clear();
            groups.push(rootGroup);
            nodes.push(new Node(root));
            current = new HashMap<>();
            dialogsShown.clear();
            ((dd.e_2) content).invoke(this, Integer.valueOf(0));
            while (nodes.size() > 1) {
                endNode();
            }
            sync(nodes.pop());
            previous = current;
            for (Map.Entry<String, Dialog> e : new ArrayList<>(dialogs.entrySet())) {
                if (!dialogsShown.contains(e.getKey())) {
                    dialogs.remove(e.getKey());
                    e.getValue().setOnDismissListener(null);
                    e.getValue().dismiss();
                }
            }
        } finally {
            composing = false;
        }
        List<Runnable> effects = new ArrayList<>(afterPass);
        afterPass.clear();
        for (Runnable effect : effects) {
            effect.run();
        }
    }

    // ---- groups and slots -------------------------------------------------------------------------------------

    public void startGroup(int key) {
        Group parent = groups.peek();
        int n = parent.counts.merge(key, 1, Integer::sum) - 1;
        String id = key + "." + n;
        Group g = parent.kids.get(id);
        if (g == null) {
            g = new Group(parent.path + "/" + id);
            parent.kids.put(id, g);
        }
        g.cursor = 0;
        g.lastRead = -1;
        g.counts.clear();
        groups.push(g);
        N = g.path.hashCode();
    }

    public void endGroup() {
        if (groups.size() > 1) {
            groups.pop();
            N = groups.peek().path.hashCode();
        }
    }

    public String path() {
        return groups.peek().path;
    }

    // startRestartGroup
    public a0_2 h0(int key) {
        startGroup(key);
        return this;
    }

    // startReplaceableGroup
    public void g0(int key) {
        startGroup(key);
    }

    // endRestartGroup
    public b2_2 y() {
        endGroup();
        return new b2_2();
    }

    // end(isNode)
    public void u(boolean isNode) {
        if (isNode) {
            endNode();
        } else {
            endGroup();
        }
    }

    // endReplaceableGroup
    public void x() {
        endGroup();
    }

    // endNode
    public void w() {
        endNode();
    }

    // rememberedValue
    public Object K() {
        Group g = groups.peek();
        if (g.cursor >= g.slots.size()) {
            g.slots.add(i_2.a);
        }
        g.lastRead = g.cursor;
        return g.slots.get(g.cursor++);
    }

    public Object W() {
        return K();
    }

    // updateRememberedValue: writes the slot just read, or else the next slot
    public void t0(Object value) {
        Group g = groups.peek();
        if (g.lastRead >= 0 && g.lastRead == g.cursor - 1) {
            g.slots.set(g.lastRead, value);
        } else {
            if (g.cursor >= g.slots.size()) {
                g.slots.add(value);
            } else {
                g.slots.set(g.cursor, value);
            }
            g.cursor++;
        }
        g.lastRead = -1;
    }

    public void s0(Object value) {
        t0(value);
    }

    // changed(value): compares with the slot and stores the new value
    public boolean f(Object value) {
        Object old = K();
        if (old == i_2.a || !(old == value || (old != null && old.equals(value)))) {
            t0(value);
            return true;
        }
        return false;
    }

    public boolean c(float value) {
        return f(Float.valueOf(value));
    }

    public boolean d(int value) {
        return f(Integer.valueOf(value));
    }

    public boolean e(long value) {
        return f(Long.valueOf(value));
    }

    public boolean g(boolean value) {
        return f(Boolean.valueOf(value));
    }

    public boolean h(Object value) {
        return f(value);
    }

    // skipping: the plain composer always runs the bodies
    public boolean H() {
        return false;
    }

    public void b0() {
    }

    // inserting, in its method form
    public boolean G() {
        return M;
    }

    // applier, in its method form
    public c_2 C() {
        return a;
    }

    // currentCompositionLocalMap
    public v1_2 o() {
        return new v1_2();
    }

    public v1_2 D() {
        return o();
    }

    // consume(local)
    public Object l(Object key) {
        return key instanceof Local ? ((Local) key).current(this) : null;
    }

    // apply(value, block): node setters have nothing to do on a plain view
    public void b(Object value, Object setter) {
    }

    // ---- nodes ------------------------------------------------------------------------------------------------

    // startReusableNode: a node gets its own group, so its views keep their place
    public void j0() {
        startGroup(125);
    }

    // createNode(factory)
    public void n(Object factory) {
        LinearLayout layout = obtain("node", LinearLayout.class, () -> new LinearLayout(context));
        resetView(layout);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(android.view.Gravity.START | android.view.Gravity.TOP);
        add(layout);
        nodes.push(new Node(layout));
    }

    // useNode
    public void v0() {
        n(null);
    }

    public void endNode() {
        if (nodes.size() > 1) {
            sync(nodes.pop());
        }
        endGroup();
    }

    /** The layout node being filled. */
    public ViewGroup currentNode() {
        return nodes.peek().view;
    }

    /** Pushes a container view whose children come from the composables run until popContainer. */
    public void pushContainer(ViewGroup container, boolean attach) {
        if (attach) {
            add(container);
        }
        nodes.push(new Node(container));
    }

    public void popContainer() {
        if (nodes.size() > 1) {
            sync(nodes.pop());
        }
    }

    /** Adds a view to the node being filled, in order. */
    public void add(View view) {
        nodes.peek().children.add(view);
    }

    /** Reuses the view made at this place on the previous pass, or makes one. */
    @SuppressWarnings("unchecked")
    public <T> T obtain(String kind, Class<T> type, java.util.function.Supplier<T> factory) {
        String key = path() + "#" + kind;
        Object old = previous.get(key);
        T view = type.isInstance(old) && !current.containsValue(old) ? (T) old : factory.get();
        current.put(key, view);
        return view;
    }

    private static void resetView(View view) {
        view.setPadding(0, 0, 0, 0);
        view.setBackground(null);
        view.setOnClickListener(null);
        view.setClickable(false);
        view.setMinimumHeight(0);
        view.setMinimumWidth(0);
        view.setAlpha(1f);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void sync(Node node) {
        ViewGroup group = node.view;
        boolean same = group.getChildCount() == node.children.size();
        for (int i = 0; same && i < node.children.size(); i++) {
            same = group.getChildAt(i) == node.children.get(i);
        }
        if (same) {
            return;
        }
        group.removeAllViews();
        for (View child : node.children) {
            ViewParent parent = child.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(child);
            }
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            if (group instanceof LinearLayout && !(lp instanceof LinearLayout.LayoutParams)) {
                lp = lp == null ? new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        : new LinearLayout.LayoutParams(lp);
            }
            if (lp == null) {
                group.addView(child);
            } else {
                group.addView(child, lp);
            }
        }
    }

    // ---- dialogs and effects ----------------------------------------------------------------------------------

    /** A dialog kept open while its composable is called; its content is composed into the returned container. */
    public LinearLayout dialog(Runnable onDismissRequest) {
        String key = path() + "#dialog";
        LinearLayout container = obtain("dialogContent", LinearLayout.class, () -> new LinearLayout(context));
        container.setOrientation(LinearLayout.VERTICAL);
        int pad = px(24);
        container.setPadding(pad, pad, pad, pad);
        Dialog dialog = dialogs.get(key);
        if (dialog == null) {
            dialog = new Dialog(context);
            ScrollView scroll = new ScrollView(context);
            ViewParent parent = container.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(container);
            }
            scroll.addView(container);
            dialog.setContentView(scroll);
            dialogs.put(key, dialog);
        }
        Dialog shown = dialog;
        dialog.setOnDismissListener(d -> {
            if (dialogs.get(key) == shown) {
                dialogs.remove(key);
                if (onDismissRequest != null) {
                    onDismissRequest.run();
                }
                // a dialog still composed after its dismiss request shows again, as in Compose
                invalidateAll();
            }
        });
        dialogsShown.add(key);
        if (!dialog.isShowing()) {
            dialog.show();
        }
        return container;
    }

    /** Runs once the pass has put its views in place (effects). */
    public void afterPass(Runnable effect) {
        afterPass.add(effect);
    }

    public int px(float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
