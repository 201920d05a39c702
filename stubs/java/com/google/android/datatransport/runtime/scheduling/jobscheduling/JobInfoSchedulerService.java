// Stand-in for the Firebase data transport's JobInfoSchedulerService (no datatransport artifact here, and its
// upload server can't be reached): a job service with nothing to upload; a is its class initialiser.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.app.job.JobParameters;
import android.app.job.JobService;

public class JobInfoSchedulerService extends JobService {
    public static int a;

    @Override
    public boolean onStartJob(JobParameters params) {
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
