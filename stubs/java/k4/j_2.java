// Stand-in for a minified lifecycle Observer lambda (k4.j_2, the Observer that LiveData.observe(owner, fn)
// makes of a Kotlin function): each value the LiveData delivers goes to the function. The first argument
// is the shrinker's number of the lambda it stands for.
package k4;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

public final class j_2 implements Observer<Object> {
    public final int a;
    public final Function1<Object, ?> b;

    @SuppressWarnings("unchecked")
    public j_2(int kind, Function1<?, ?> function) {
        this.a = kind;
        this.b = (Function1<Object, ?>) function;
    }

    @Override
    public void onChanged(Object value) {
        b.invoke(value);
    }
}
