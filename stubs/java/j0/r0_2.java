// Stand-in for a minified Material ButtonColors (j0.r0_2): the container and content colours of a button.
package j0;

public final class r0_2 {
    public final long container;
    public final long content;

    public r0_2(long container, long content) {
        this.container = container;
        this.content = content;
    }
}
