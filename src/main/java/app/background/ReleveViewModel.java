/*
 * Starts the WorkerReleve job and watches its result. startReleve packs isForceRefresh into the
 * request's input data and applies the same constraints as the other view models. It enqueues the
 * request under the unique name workName and observes its work-info LiveData with a
 * ReleveResultObserver tied to the lifecycle owner. Unlike its siblings it has no try/catch, so
 * failures reach the caller.
 */
package app.background;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.work.d_2;
import androidx.work.h_2;
import androidx.work.u_2;
import androidx.work.d0_2;
import androidx.work.v_2;

import com.galneto.lib.workers.WorkerReleve;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import q5.q_2;

import uc.n_2;

public final class ReleveViewModel extends ViewModel {
    public final androidx.lifecycle.d0_2 liveData = new androidx.lifecycle.d0_2();

    public final String workName = "WORKER_RELEVE";

    public final void startReleve(
        final LifecycleOwner lifeCycleOwner, final Context c, final boolean isForceRefresh) {

        int ewp = 2;

        final Set contentUriTriggers = n_2.x1(new LinkedHashSet());
        final d_2 constraints = new d_2(2, false, false, false, false, -1L, -1L,    contentUriTriggers);
        final HashMap jmap = new HashMap();
        // Stored under the key IS_FORCE_REFRESH as an autoboxed Boolean.
        jmap.put("IS_FORCE_REFRESH", isForceRefresh);
        final h_2 data = new h_2(jmap);

        h_2.d(data);

        final d0_2 workerWS = new u_2(WorkerReleve.class);

        final q_2 requestParams = workerWS.b;
        requestParams.j = constraints;

        // Input data and constraints are both set on the shared params object before a() builds
        // the request.
        requestParams.e = data;
        final v_2 workerWSRequest = workerWS.a();

        final i5.g0_2 workManager = i5.g0_2.Z(c);
        workManager.o(workName, ewp, workerWSRequest);

        final LiveData workStateStream =
            workManager.a0(workerWSRequest.a);


        final ReleveResultObserver sendObserver = new ReleveResultObserver(this);
        workStateStream.observe(lifeCycleOwner, new k4.j_2(4 , sendObserver));

    }
}
