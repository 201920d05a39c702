// Stand-in for a minified kotlin.jvm.internal.Ref.ObjectRef (ed.v_2): a mutable holder whose element is a.
package ed;

import java.io.Serializable;

public final class v_2<T> implements Serializable {
    public T a;

    @Override
    public String toString() {
        return String.valueOf(a);
    }
}
