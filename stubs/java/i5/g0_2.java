// Stand-in for a minified androidx.work.impl.WorkManagerImpl (i5.g0_2): Z = getInstance, o = enqueueUniqueWork
// (policy as the shrinker's unboxed enum, ordinal + 1), a0 = the WorkInfo of one request as it changes.
package i5;

import android.content.Context;

import java.util.UUID;

import androidx.lifecycle.d0_2;
import androidx.work.ExistingWorkPolicy;
import androidx.work.WorkManager;
import androidx.work.c0_2;
import androidx.work.v_2;

public final class g0_2 {
    public final WorkManager a;

    private g0_2(WorkManager workManager) {
        this.a = workManager;
    }

    public static g0_2 Z(Context context) {
        return new g0_2(WorkManager.getInstance(context));
    }

    public final void o(String uniqueWorkName, int existingWorkPolicy, v_2 request) {
        a.enqueueUniqueWork(uniqueWorkName, ExistingWorkPolicy.values()[existingWorkPolicy - 1], request.request);
    }

    public final d0_2<c0_2> a0(UUID id) {
        d0_2<c0_2> result = new d0_2<>();
        result.addSource(a.getWorkInfoByIdLiveData(id), info -> result.setValue(info == null ? null : new c0_2(info)));
        return result;
    }
}
