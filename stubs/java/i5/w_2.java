// Stand-in for a minified androidx.work.impl.StartStopToken (i5.w_2): a = the id of the work it starts or stops.
package i5;

public final class w_2 {
    public final String a;

    public w_2(String workSpecId) {
        this.a = workSpecId;
    }
}
