// Stand-in for a minified datatransport TransportContext (u6.i_2): a backend name and a priority; c = the same
// context at another priority.
package u6;

import r6.d_2;

public final class i_2 {
    public final String a;
    public final d_2 b;

    public i_2(String backendName, d_2 priority) {
        this.a = backendName;
        this.b = priority;
    }

    public final i_2 c(d_2 priority) {
        return new i_2(a, priority);
    }
}
