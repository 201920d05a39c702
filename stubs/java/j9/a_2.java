// Stand-in for a minified com.google.common.util.concurrent.ListenableFuture (j9.a_2): the real interface.
package j9;

import com.google.common.util.concurrent.ListenableFuture;

public interface a_2<V> extends ListenableFuture<V> {
}
