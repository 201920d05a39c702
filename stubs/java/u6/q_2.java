// Stand-in for a minified datatransport TransportImpl (u6.q_2): a = the context its events go to.
package u6;

public final class q_2 {
    public final i_2 a;

    public q_2(i_2 context) {
        this.a = context;
    }
}
