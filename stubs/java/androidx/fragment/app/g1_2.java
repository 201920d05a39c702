// Stand-in for a minified androidx.fragment.app.SpecialEffectsController.Operation (g1_2): only named in a log line.
package androidx.fragment.app;

public class g1_2 {
}
