/*
 * Starts the WorkerFCM background job and relays its result to UI code. startBackgroundTask builds
 * a request with constraints and enqueues it under the unique name workName. It then observes that
 * request's work-info LiveData through an FcmSendObserver bound to the caller's lifecycle owner,
 * and the observer writes into liveData, which UI code can watch.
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
import com.galneto.lib.workers.WorkerFCM;

import java.util.LinkedHashSet;
import java.util.Set;

import uc.n_2;

public final class FcmViewModel extends ViewModel {
    /**
     * Written by FcmSendObserver; nothing in this class writes to it directly.
     */
    public final androidx.lifecycle.d0_2 liveData = new androidx.lifecycle.d0_2();

    public final String workName = "WORKER_FCM";

    public final void startBackgroundTask(final LifecycleOwner lifeCycleOwner, final Context c) {

        try {

            LogSem.Companion.logInfo("FCM ViewModel startBackgroundTask");

            final Set contentUriTriggers = n_2.x1(new LinkedHashSet());
            final d_2 constraints = new d_2(2, false, false, false, false, -1L, -1L, contentUriTriggers);
            final d0_2 workerFCM = new u_2(WorkerFCM.class);
            // Constraints go into the builder's params before a() builds the request.
            workerFCM.b.j = constraints;
            final v_2 workerFCMRequest = workerFCM.a();


            final i5.g0_2 workManager = i5.g0_2.Z(c);

            final int ewp = 2;
            workManager.o(workName, ewp, workerFCMRequest);

            LiveData workStateStream = workManager.a0(workerFCMRequest.a);

            FcmSendObserver sendObserver = new FcmSendObserver(this, c);
            workStateStream.observe(lifeCycleOwner, new k4.j_2(2, sendObserver));

        } catch (Throwable e) {

            // Any failure while building, enqueuing or observing is logged and swallowed, so the
            // caller gets no exception.
            LogSem.Companion.logThrowableWithStack(e);

        }
    }
}
