// Stand-in for a minified androidx.work.impl.constraints.ConstraintListener (n5.b_2): a = the new state.
package n5;

public interface b_2 {
    void a(Object state);
}
