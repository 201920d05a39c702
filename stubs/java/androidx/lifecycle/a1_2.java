// Stand-in for a minified androidx.lifecycle.ViewModel (androidx.lifecycle.a1_2): the real ViewModel.
package androidx.lifecycle;

public abstract class a1_2 extends ViewModel {
}
