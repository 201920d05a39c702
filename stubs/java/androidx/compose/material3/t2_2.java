// Stand-in for a minified material3 TextFieldColors (androidx.compose.material3.t2_2): the container colour of a field.
package androidx.compose.material3;

public final class t2_2 {
    public final long container;

    public t2_2(long container) {
        this.container = container;
    }
}
