// Stand-in for a minified datatransport TransportRuntime (u6.s_2; the Firebase data transport's upload server can't
// be reached here): a = the runtime, d = its uploader, which has nowhere to send.
package u6;

public final class s_2 {
    private static final s_2 instance = new s_2();

    public final Uploader d = new Uploader();

    public static s_2 a() {
        return instance;
    }

    public static final class Uploader {
        public void a(i_2 context, int attempt) {
        }
    }
}
