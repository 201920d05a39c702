// Stand-in for a minified material3 TopAppBarColors (androidx.compose.material3.s3_2): the bar's container colour.
package androidx.compose.material3;

public final class s3_2 {
    public final long container;

    public s3_2(long container) {
        this.container = container;
    }
}
