// Stand-in for a minified crash report exception model (ja.q1_2): plain base type of ja.q0_2.
package ja;

public abstract class q1_2 {
}
