// Stand-in for a minified androidx.work.OneTimeWorkRequest.Builder (androidx.work.u_2): a = build() of a
// real OneTimeWorkRequest with the spec's constraints and input.
package androidx.work;

public final class u_2 extends d0_2 {
    private final Class<? extends ListenableWorker> workerClass;

    public u_2(Class<? extends ListenableWorker> workerClass) {
        this.workerClass = workerClass;
    }

    @Override
    public v_2 a() {
        OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(workerClass);
        if (b.j != null) {
            builder.setConstraints(b.j.a);
        }
        if (b.e != null) {
            builder.setInputData(b.e.a);
        }
        return new v_2(builder.build());
    }
}
