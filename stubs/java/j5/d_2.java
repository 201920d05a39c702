// Stand-in for a minified androidx.work.impl.WorkLauncherImpl (j5.d_2): c = the processor that stops work.
package j5;

public final class d_2 {
    public final Object c;

    public d_2(Object processor) {
        this.c = processor;
    }
}
