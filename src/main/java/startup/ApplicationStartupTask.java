package startup;

import android.app.Application;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.galneto.lib.LogSem;
import com.galneto.lib.workers.WorkerServiceNotifications;

/// Coroutine frame that ApplicationSem.onCreate launches last, on Dispatchers.IO: once the push
/// token has been asked for, the notification service of the first association is brought up to
/// date with the server (WorkerServiceNotifications, one at a time).
public final class ApplicationStartupTask extends zc.i_2 implements dd.e_2
{
    public final Application application;

    public ApplicationStartupTask(Application application, xc.e_2 continuation)
    {
        super(2, continuation);
        this.application = application;
    }

    @Override
    public final xc.e_2 create(Object obj, xc.e_2 continuation)
    {
        return new ApplicationStartupTask(this.application, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2)
    {
        Object result = create(obj, (xc.e_2) obj2);
        tc.l_2 unit = tc.l_2.a;
        ((ApplicationStartupTask) result).invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        r7.f_2.S(obj);
        // A failure is only logged: startup goes on without it.
        try {
            WorkManager.getInstance(this.application).enqueueUniqueWork("WORKER_SERVICE_NOTIFICATIONS",
                    ExistingWorkPolicy.KEEP, OneTimeWorkRequest.from(WorkerServiceNotifications.class));
        } catch (Throwable t) {
            LogSem.Companion.logThrowableWithStack(t);
        }
        return tc.l_2.a;
    }
}
