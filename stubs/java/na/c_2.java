// Stand-in for a minified com.google.firebase.crashlytics ForcedSender (na.c_2): h = the transport to flush.
package na;

public final class c_2 {
    public final Object h;

    public c_2(Object transport) {
        this.h = transport;
    }
}
