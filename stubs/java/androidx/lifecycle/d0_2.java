// Stand-in for a minified androidx.lifecycle.LiveData (androidx.lifecycle.d0_2): a real MediatorLiveData;
// d = observe(owner, observer), h = setValue.
package androidx.lifecycle;

public class d0_2<T> extends MediatorLiveData<T> {

    public final void d(LifecycleOwner owner, Observer<? super T> observer) {
        observe(owner, observer);
    }

    public final void h(T value) {
        setValue(value);
    }
}
