/*
 * Enqueues WorkerSeoGetData under a unique work name and forwards its outcome to UI observers. The
 * request gets the constraints used across these view models and is enqueued with 3 as the second
 * argument, where FcmViewModel and ReleveViewModel pass 2. Its work-info LiveData is watched by a
 * SeoDataObserver, bound to the given lifecycle owner.
 */
package app.background;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.work.d_2;
import androidx.work.u_2;
import androidx.work.d0_2;
import androidx.work.v_2;

import com.galneto.lib.LogSem;
import com.galneto.lib.workers.WorkerSeoGetData;

import java.util.LinkedHashSet;
import java.util.Set;

import uc.n_2;

// ===============================================
// this is used to startWork in the WorkerSeoGetData
// and to observe the result once the task completed
// and to share the data

public final class SeoViewModel extends ViewModel {

    /**
     * Written by SeoDataObserver once the worker's result code is 4.
     */
    public final androidx.lifecycle.d0_2 liveData = new androidx.lifecycle.d0_2();

    public final String workName = "WORKER_SEO_AUTHENT";

    public final void startBackgroundTask(final LifecycleOwner lifeCycleOwner,final Context c) {

        try {

            LogSem.Companion.logInfo("ViewModelSeoGetData startBackgroundTask");

            final Set jset = n_2.x1(new LinkedHashSet());
            final d_2 constraints = new d_2(2, false, false, false, false, -1L, -1L, jset);

            final d0_2 workerSeo = new u_2(WorkerSeoGetData.class);
            workerSeo.b.j = constraints;

            final v_2 workerSeoRequest = workerSeo.a();
            final i5.g0_2 workManager = i5.g0_2.Z(c);

            workManager.o(workName, 3, workerSeoRequest);

            final LiveData workInfo = workManager.a0(workerSeoRequest.a);

            final SeoDataObserver observer = new SeoDataObserver(this, c);
            workInfo.observe(lifeCycleOwner, new k4.j_2(6, observer));

        } catch (Throwable e) {

            // Errors are only logged; the caller is not told that the task failed to start.
            LogSem.Companion.logThrowableWithStack(e);

        }
    }
}
