// Stand-in for a minified kotlin.jvm.internal.markers.KMappedMarker (fd.a_2): the real marker of a Kotlin-mapped
// collection or iterator.
package fd;

import kotlin.jvm.internal.markers.KMappedMarker;

public interface a_2 extends KMappedMarker {
}
