// Stand-in for minified Compose foundation selection statics (i0.q_2): a = the magnifier's spring.
package i0;

public final class q_2 {
    public static final u.p_2 a = new u.p_2();
}
