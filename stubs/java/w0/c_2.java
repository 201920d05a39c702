// Stand-in for a minified androidx.compose.runtime.internal.ComposableLambdaImpl (w0.c_2): runs its block in a group of its
// own key, as invoke(composer, changed) or G(scope, composer, changed).
package w0;

public final class c_2 implements dd.e_2, dd.f_2 {
    public final int key;
    public final Object block;

    public c_2(int key, Object block) {
        this.key = key;
        this.block = block;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        p0.a0_2 c = (p0.a0_2) composer;
        c.startGroup(key);
        Object result = block instanceof dd.e_2 ? ((dd.e_2) block).invoke(composer, changed) : ((dd.f_2) block).G(null, composer, changed);
        c.endGroup();
        return result;
    }

    @Override
    public Object G(Object scope, Object composer, Object changed) {
        p0.a0_2 c = (p0.a0_2) composer;
        c.startGroup(key);
        Object result = block instanceof dd.f_2 ? ((dd.f_2) block).G(scope, composer, changed) : ((dd.e_2) block).invoke(composer, changed);
        c.endGroup();
        return result;
    }
}
