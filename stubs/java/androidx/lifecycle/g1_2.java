// Stand-in for a minified androidx.lifecycle.ViewModelStoreOwner (androidx.lifecycle.g1_2): the real interface,
// which every ComponentActivity already fulfils (a screen cast to it declares it).
package androidx.lifecycle;

public interface g1_2 extends ViewModelStoreOwner {
}
