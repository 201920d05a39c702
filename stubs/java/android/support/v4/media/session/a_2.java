// Stand-in for minified statics merged into android.support.v4.media.session.a_2 (only the members the compiled
// files call): h = concatenation of three strings; y / F = the text of a TSS Type_Order_Data (its number) for the
// XML and for toString, G = that text read back; q = called by SectionListViewFlux on each scroll with its adapter;
// b = WorkInfo.State.isFinished and H = a worker's RESULT as its result enum, for the WORKER_* observers.
// I = the code (ordinal + 1, see util.EnumCodes) of a Public_Key's Type attribute: X509 is the mode that keeps the key
// (ordinal 1), any other type the mode that drops it (ordinal 0).
package android.support.v4.media.session;

public final class a_2 {
    public static String h(String a, String b, String c) {
        return a + b + c;
    }

    public static String y(int typeOrderData) {
        return String.valueOf(typeOrderData);
    }

    public static String F(int typeOrderData) {
        return String.valueOf(typeOrderData);
    }

    public static int G(String text) {
        return Integer.parseInt(text.trim());
    }

    public static int I(String type) {
        return "X509".equals(type) ? 2 : 1;
    }

    public static void q(Object adapter) {
    }

    /** WorkInfo.State.isFinished of the shrinker's unboxed state (ordinal + 1): SUCCEEDED, FAILED or CANCELLED. */
    public static boolean b(int state) {
        return state == 3 || state == 4 || state == 6;
    }

    /**
     * A worker's RESULT as its unboxed result enum (ordinal + 1), as the observers compare it: 4 is "OK" (new data
     * fetched); any other text throws, as valueOf does.
     */
    public static int H(String result) {
        switch (result) {
            case "ERREUR_API":
                return 2;
            case "PAS_DE_MISE_A_JOUR":
                return 3;
            case "OK":
                return 4;
            default:
                throw new IllegalArgumentException("No result " + result);
        }
    }
}
