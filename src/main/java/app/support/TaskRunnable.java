/*
 * Packs many unrelated small jobs into one Runnable. The constructor stores a kind number plus two
 * objects, and run() switches on the kind, casts target and argument to the types that branch
 * expects and performs that job. Branches cover queue chaining for SerialExecutor, fragment
 * transition and strict-mode handling, work and future completion, provider handoff, thread setup,
 * message token retrieval, registration sending, the cloud signature result flow and fragment UI
 * updates. Some branches create further instances, as kind 24 posts kind 25 to the UI thread.
 */
package app.support;

import android.app.job.JobParameters;
import android.content.Context;
import android.content.Intent;
import android.database.SQLException;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.g1_2;
import androidx.fragment.app.strictmode.Violation;
import androidx.profileinstaller.ProfileInstallerInitializer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;
import com.galneto.lib.General;
import com.galneto.lib.LogSem;
import com.galneto.lib.classes.Association;
import com.galneto.lib.cloudsignature.CloudSignatureService;
import com.galneto.lib.cloudsignature.CloudSignatureUtils;
import com.galneto.lib.cloudsignature.EntryResultIdTeletransmission;
import com.galneto.lib.commTSS.TssServerExchange;
import com.galneto.lib.workers.WorkerScheduler;
import com.galneto.pulceomobile.R;
import com.galneto.semv2.ActivityActionRunnable;
import com.galneto.semv2.CloudLoadingRunnable;
import com.galneto.semv2.CloudSignatureActivity;
import com.galneto.semv2.CloudWebViewClient;
import com.galneto.semv2.EndlessScrollListener;
import com.galneto.semv2.FichierActivity;
import com.galneto.semv2.FichierHistoAdapter;
import com.galneto.semv2.FichierHistoFragment;
import com.galneto.semv2.MainActivity;
import com.galneto.semv2.fragments.FichierDetailsFragment;

import java.io.File;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;

import registration.RegistrationSender;

import securestore.SecurePrefs;

import u7.f6_2;

import kotlin.jvm.internal.Intrinsics;

public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch in run(). Kinds 3 and 16 have no case of their own and, like any unlisted
     * value, fall to the default branch that closes a details fragment.
     */
    public final int kind;
    /**
     * target and argument are cast to the types the chosen branch expects, so pairing them with
     * the wrong kind fails with ClassCastException.
     */
    public final Object target;
    public final Object argument;

    public TaskRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                SerialExecutor serialExecutor = (SerialExecutor) this.target;
                Runnable task = (Runnable) this.argument;
                // The getClass() calls here and in later branches only force a
                // NullPointerException when the object is null.
                serialExecutor.getClass();
                try {
                    // Running the task inside try with scheduleNext in finally keeps the queue
                    // moving even when the task throws; the exception still propagates after the
                    // next task is handed off.
                    task.run();
                    return;
                } finally {
                    serialExecutor.scheduleNext();
                }
            case 1:
                ((h.a_2) this.target).F((Typeface) this.argument);
                return;
            case 2:
                androidx.fragment.app.i_2 $transitionInfo = (androidx.fragment.app.i_2) this.target;
                g1_2 $operation = (g1_2) this.argument;
                Intrinsics.checkNotNullParameter($transitionInfo, "$transitionInfo");
                Intrinsics.checkNotNullParameter($operation, "$operation");
                $transitionInfo.b();
                // Priority 2 is Log.VERBOSE, so the completion message is only built when verbose
                // logging is enabled for this tag.
                if (Log.isLoggable("FragmentManager", 2)) {
                    Log.v("FragmentManager", "Transition for operation " + $operation + " has completed");
                    return;
                }
                return;
            case 4:
                String fragmentClass = (String) this.target;
                Violation $violation = (Violation) this.argument;
                c4.b_2 strictModePolicy = c4.c_2.a;
                Intrinsics.checkNotNullParameter($violation, "$violation");
                // Logs and then rethrows the violation, so this branch always ends in an exception
                // on the running thread.
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + fragmentClass, $violation);
                throw $violation;
            case 5:
                ProfileInstallerInitializer profileInstallerInitializer = (ProfileInstallerInitializer) this.target;
                Context $context = (Context) this.argument;
                profileInstallerInitializer.getClass();
                // From API 28 the main-thread handler comes from p4.g_2.a; older versions use a
                // plain Handler on the main looper.
                Handler mainHandler = Build.VERSION.SDK_INT >= 28 ? p4.g_2.a(Looper.getMainLooper()) : new Handler(Looper.getMainLooper());
                // nextInt(1000) returns 0 to 999, so the delay falls between 5000 and 5999 ms; a
                // draw of 250 gives 5250 ms.
                int random = new Random().nextInt(Math.max(1000, 1)) + 5000;
                mainHandler.postDelayed(new t_2($context, 1), random);
                return;
            case 6:
                r4.t_2 invalidationClient = (r4.t_2) this.target;
                String[] $tables = (String[]) this.argument;
                int roomInit = r4.r_2.b;
                Intrinsics.checkNotNullParameter(invalidationClient, "this$0");
                Intrinsics.checkNotNullParameter($tables, "$tables");
                r4.o_2 tracker = invalidationClient.b;
                // The tables array is copied before use, so later changes to the caller's array do
                // not affect the notification.
                String[] tablesCopy = Arrays.copyOf($tables, $tables.length);
                tracker.getClass();
                Intrinsics.checkNotNullParameter(tablesCopy, "tables");
                // The observer map is walked while holding its own lock, so registrations cannot
                // change mid-iteration. An entry is notified only when its observer's a() returns
                // false.
                synchronized (tracker.k) {
                    Iterator iterator = tracker.k.iterator();
                    while (true) {
                        n.e_2 entries = (n.e_2) iterator;
                        if (!entries.hasNext()) {
                            break;
                        }
                        Map.Entry entry = (Map.Entry) entries.next();
                        Intrinsics.checkNotNullExpressionValue(entry, "(observer, wrapper)");
                        r4.l_2 observer = (r4.l_2) entry.getKey();
                        r4.m_2 wrapper = (r4.m_2) entry.getValue();
                        if (!observer.a()) {
                            wrapper.b(tablesCopy);
                        }
                    }
                }
                return;
            case 7:
                SerialExecutor commandExecutor = (SerialExecutor) this.target;
                Runnable command = (Runnable) this.argument;
                Intrinsics.checkNotNullParameter(command, "$command");
                Intrinsics.checkNotNullParameter(commandExecutor, "this$0");
                // Same chaining as kind 0, reached through the two-argument constructor that
                // SerialExecutor uses for modes other than 0.
                try {
                    command.run();
                    return;
                } finally {
                    commandExecutor.scheduleNext();
                }
            case 8:
                i5.k0 worker = (i5.k0) this.target;
                Future $iterator = (j9.a_2) this.argument;
                // When worker.C.a holds an s5.a_2 instance, the future is cancelled with
                // interruption allowed; otherwise nothing happens.
                if (worker.C.a instanceof s5.a_2) {
                    $iterator.cancel(true);
                    return;
                }
                return;
            case 9:
                j5.d_2 workLauncher = (j5.d_2) this.target;
                i5.w_2 $token = (i5.w_2) this.argument;
                Intrinsics.checkNotNullParameter(workLauncher, "this$0");
                Intrinsics.checkNotNullParameter($token, "$token");
                ((i5.e0_2) workLauncher.c).a($token, 3);
                return;
            case 10:
                List listenersList = (List) this.target;
                o5.f_2 listenersOwner = (o5.f_2) this.argument;
                Intrinsics.checkNotNullParameter(listenersList, "$listenersList");
                Intrinsics.checkNotNullParameter(listenersOwner, "this$0");
                Iterator listenerIterator = listenersList.iterator();
                // Each listener receives the same owner.e value, in list order.
                while (listenerIterator.hasNext()) {
                    ((n5.b_2) listenerIterator.next()).a(listenersOwner.e);
                }
                return;
            case 11:
                r5.t_2 foregroundUpdater = (r5.t_2) this.target;
                s5.i_2 future = (s5.i_2) this.argument;
                // If foregroundUpdater.a.a is not an s5.a_2 instance, the future is given the
                // delegate's foreground-info future through l; otherwise it is cancelled.
                if (!(foregroundUpdater.a.a instanceof s5.a_2)) {
                    future.l(foregroundUpdater.d.getForegroundInfoAsync());
                    return;
                } else {
                    future.cancel(true);
                    return;
                }
            case 12:
                ConstraintTrackingWorker constraintWorker = (ConstraintTrackingWorker) this.target;
                j9.a_2 $innerFuture = (j9.a_2) this.argument;
                Intrinsics.checkNotNullParameter(constraintWorker, "this$0");
                Intrinsics.checkNotNullParameter($innerFuture, "$innerFuture");
                // Flag c is read under lock b, so it cannot change between the check and the
                // completion of future d.
                synchronized (constraintWorker.b) {
                    // When c is set, d is completed through j with a new androidx.work.o_2 instead
                    // of the inner result; otherwise d receives the inner future through l.
                    if (constraintWorker.c) {
                        s5.i_2 workerFuture = constraintWorker.d;
                        Intrinsics.checkNotNullExpressionValue(workerFuture, "future");
                        String logTag = u5.a_2.a;
                        workerFuture.j(new androidx.work.o_2());
                    } else {
                        constraintWorker.d.l($innerFuture);
                    }
                }
                return;
            case 13:
                JobInfoSchedulerService jobInfoSchedulerService = (JobInfoSchedulerService) this.target;
                JobParameters jobParameters = (JobParameters) this.argument;
                int jobServiceInit = JobInfoSchedulerService.a;
                // Passing false to jobFinished tells the system the job does not need to be
                // rescheduled.
                jobInfoSchedulerService.jobFinished(jobParameters, false);
                return;
            case 14:
                ba.p_2 optionalProvider = (ba.p_2) this.target;
                bb.c_2 provider = (bb.c_2) this.argument;
                // b starts as the sentinel ba.p_2.d. Any other value means a provider was already
                // set, so a second call fails.
                if (optionalProvider.b != ba.p_2.d) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                bb.a_2 currentHandlers = null;
                // The pending handlers are taken and cleared, and the provider is stored, in one
                // locked step; the handlers are then called outside the lock.
                synchronized (optionalProvider) {
                    currentHandlers = optionalProvider.a;
                    optionalProvider.a = null;
                    optionalProvider.b = provider;
                }
                currentHandlers.d(provider);
                return;
            case 15:
                ba.o_2 lazySet = (ba.o_2) this.target;
                bb.c_2 lazyProvider = (bb.c_2) this.argument;
                synchronized (lazySet) {
                    // While b is null, providers are only collected in a. Once b exists, each new
                    // provider is resolved with get() and its value is added to b.
                    if (lazySet.b == null) {
                        lazySet.a.add(lazyProvider);
                    } else {
                        lazySet.b.add(lazyProvider.get());
                    }
                }
                return;
            case 17:
                ca.a_2 threadFactory = (ca.a_2) this.target;
                Runnable $r = (Runnable) this.argument;
                // The priority and, when present, the strict-mode policy are applied to the
                // current thread before r runs, so r runs under both.
                android.os.Process.setThreadPriority(threadFactory.c);
                StrictMode.ThreadPolicy threadPolicy = threadFactory.d;
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                $r.run();
                return;
            case 18:
                Callable callable = (Callable) this.target;
                v8.f_2 callbackHolder = (v8.f_2) this.argument;
                try {
                    // The callable's value goes to i on the ca.g_2 held in callbackHolder.b, and
                    // any Exception it throws goes to j instead.
                    Object result = callable.call();
                    int futureInit = ca.g_2.u;
                    ((ca.g_2) callbackHolder.b).i(result);
                    return;
                } catch (Exception err) {
                    int futureInit = ca.g_2.u;
                    ((ca.g_2) callbackHolder.b).j(err);
                    return;
                }
            case 19:
                na.c_2 forcedSender = (na.c_2) this.target;
                CountDownLatch latch = (CountDownLatch) this.argument;
                forcedSender.getClass();
                try {
                    Object transport = forcedSender.h;
                    r6.d_2 priority = r6.d_2.HIGHEST;
                    // Only a u6.q_2 transport gets an event at HIGHEST priority passed to u6.s_2's
                    // d.a with code 1. Anything else only logs a warning, and only when level 5
                    // (Log.WARN) is enabled.
                    if (transport instanceof u6.q_2) {
                        u6.i_2 newEvent = ((u6.q_2) transport).a.c(priority);
                        u6.s_2.a().d.a(newEvent, 1);
                    } else {
                        String tag = ja.y0_2.f0("ForcedSender");
                        if (Log.isLoggable(tag, 5)) {
                            Log.w(tag, String.format("Expected instance of `TransportImpl`, got `%s`.", Arrays.copyOf(new Object[]{transport}, 1)));
                        }
                    }
                } catch (SQLException e) {
                }
                // The latch is counted down after the attempt, including when an SQLException is
                // swallowed, so a thread waiting on it is released.
                latch.countDown();
                return;
            case 20:
                f6_2 intentReceiver = (f6_2) this.target;
                Intent $intent = (Intent) this.argument;
                intentReceiver.getClass();
                // The intent goes to the static f6_2.a; the receiver instance itself is only
                // null-checked.
                f6_2.a($intent);
                return;
            case 21:
                FirebaseMessaging messaging = (FirebaseMessaging) this.target;
                TaskCompletionSource $taskCompletionSource = (TaskCompletionSource) this.argument;
                hb.x_2 tokenStore = FirebaseMessaging.k;
                messaging.getClass();
                try {
                    // The TaskCompletionSource gets messaging.a()'s value, or the exception it
                    // throws, so waiting callers see either outcome.
                    $taskCompletionSource.setResult(messaging.a());
                    return;
                } catch (Exception e) {
                    $taskCompletionSource.setException(e);
                    return;
                }
            case 22:
                hb.q_2 tokenRequester = (hb.q_2) this.target;
                TaskCompletionSource $tokenSource = (TaskCompletionSource) this.argument;
                tokenRequester.getClass();
                try {
                    // Same pattern, with tokenRequester.b() as the result source.
                    $tokenSource.setResult(tokenRequester.b());
                    return;
                } catch (Exception e) {
                    $tokenSource.setException(e);
                    return;
                }
            case 23:
                RegistrationSender registrationSender = (RegistrationSender) this.target;
                Association $a = (Association) this.argument;
                Intrinsics.checkNotNullParameter(registrationSender, "this$0");
                Intrinsics.checkNotNullParameter($a, "$a");
                try {
                    // Any Throwable from sending, including errors, is logged with its stack
                    // rather than rethrown.
                    TssServerExchange.sendRegistrationId($a, registrationSender.registrationId);
                    return;
                } catch (Throwable err) {
                    LogSem.Companion.getClass();
                    LogSem.Companion.logThrowableWithStack(err);
                    return;
                }
            case 24:
                CloudWebViewClient cloudClient = (CloudWebViewClient) this.target;
                WebResourceRequest $request = (WebResourceRequest) this.argument;
                cloudClient.getClass();
                // Looper.prepare gives this thread a message queue so the Toast below can be made
                // here; it throws if the thread already has a Looper.
                Looper.prepare();
                LogSem.logD("getnouvelleconnexion");
                String url = $request.getUrl().toString();
                CloudSignatureActivity activity = cloudClient.activity;
                Context applicationContext = activity.getApplicationContext();
                try {
                    // The code comes from the redirect URL, while identity and access token come
                    // from the first file waiting to be signed. An empty list therefore throws and
                    // lands in the catch below.
                    String code = CloudSignatureService.extractCodeFromUrl(url);
                    String FichierIdSEM = CloudSignatureUtils.InfosSignature.FichiersASigner.get(0).getID_SEM();
                    Association user = General.getAssociation(FichierIdSEM);
                    LogSem.logD("Recupération du code");
                    String token = new SecurePrefs().getAccessToken(FichierIdSEM);
                    CloudSignatureUtils.InfosSignature.AZCode = code;
                    activity.runOnUiThread(new CloudLoadingRunnable(cloudClient, 1));
                    // The checks below read the shared CloudSignatureResponse after this call
                    // returns, not a return value.
                    CloudSignatureService.postSignatureRequest(token, user, applicationContext, activity.signerEtValider);
                    String strRetour = "";
                    String strErr = "";
                    String strErrTech = "";
                    // Message priority is: missing response, then API call error, then technical
                    // error, then functional error. Only when all of these are null or empty is
                    // the result "Signature terminée".
                    if (CloudSignatureUtils.InfosSignature.CloudSignatureResponse == null) {
                        strRetour = "Signature échouée, veuillez réessayer";
                    } else if (CloudSignatureUtils.InfosSignature.CloudSignatureResponse.ErreurCallingAPI == null || CloudSignatureUtils.InfosSignature.CloudSignatureResponse.ErreurCallingAPI.isEmpty()) {
                        if (CloudSignatureUtils.InfosSignature.CloudSignatureResponse.ErreurTechnique == null || CloudSignatureUtils.InfosSignature.CloudSignatureResponse.ErreurTechnique.isEmpty()) {
                            if (CloudSignatureUtils.InfosSignature.CloudSignatureResponse.ErreurFonctionnelle == null || CloudSignatureUtils.InfosSignature.CloudSignatureResponse.ErreurFonctionnelle.isEmpty()) {
                                strRetour = "Signature terminée";
                            } else {
                                strRetour = CloudSignatureUtils.InfosSignature.CloudSignatureResponse.ErreurFonctionnelle;
                            }
                        } else {
                            strRetour = "Erreur technique : " + CloudSignatureUtils.InfosSignature.CloudSignatureResponse.ErreurTechnique;
                        }
                    } else {
                        LogSem.logE("Erreur appel API Turbo : " + CloudSignatureUtils.InfosSignature.CloudSignatureResponse.ErreurCallingAPI);
                        strRetour = "Erreur appel API Turbo : " + CloudSignatureUtils.InfosSignature.CloudSignatureResponse.ErreurCallingAPI;
                    }
                    // Per-teletransmission errors are scanned next; for each kind of error, the
                    // last non-empty value seen wins.
                    if (CloudSignatureUtils.InfosSignature.CloudSignatureResponse != null && CloudSignatureUtils.InfosSignature.CloudSignatureResponse.ResultsByTeletransmission != null && CloudSignatureUtils.InfosSignature.CloudSignatureResponse.ResultsByTeletransmission.size() > 0) {
                        for (EntryResultIdTeletransmission tel : CloudSignatureUtils.InfosSignature.CloudSignatureResponse.ResultsByTeletransmission) {
                            if (tel.ErreurFonctionnelle != null && !tel.ErreurFonctionnelle.isEmpty()) {
                                strErr = tel.ErreurFonctionnelle;
                            }
                            if (tel.ErreurTechnique != null && !tel.ErreurTechnique.isEmpty()) {
                                strErrTech = tel.ErreurTechnique;
                            }
                        }
                    }
                    // A functional entry error is applied after a technical one, so it overrides
                    // it: entries with technical "T" and functional "F" end as "Problème lors de
                    // la signature : F".
                    if (!strErrTech.isEmpty()) {
                        strRetour = "Erreur signature : " + strErrTech;
                    }
                    if (!strErr.isEmpty()) {
                        strRetour = "Problème lors de la signature : " + strErr;
                    }
                    String fStrRetour = strRetour;
                    // The label update goes through runOnUiThread as kind 25, because views may
                    // only be touched on the UI thread.
                    activity.runOnUiThread(new TaskRunnable(25, cloudClient, fStrRetour));
                    Toast.makeText(applicationContext, strRetour, 0).show();
                    // The cached file list is deleted only after a fully successful signature, and
                    // any Throwable while clearing it is logged without stopping the flow.
                    if (!ja.y0_2.k0(strRetour) && strRetour.equals("Signature terminée")) {
                        LogSem.logI("[WORKER_FLUX] AFTER_SIGNATURE_FICHIER => CLEAR_CACHE_FILES");
                        Context cacheContext = activity.getApplicationContext();
                        Intrinsics.checkNotNullParameter(cacheContext, "context");
                        try {
                            LogSem.Companion.getClass();
                            LogSem.Companion.logInfo("[WORKER_FLUX] ClearListeCache");
                            File cacheFile = new File(cacheContext.getCacheDir(), "file_list_cache.json");
                            if (cacheFile.exists()) {
                                cacheFile.delete();
                            }
                        } catch (Throwable e) {
                            LogSem.Companion.getClass();
                            LogSem.Companion.logThrowableWithStack(e);
                        }
                    }
                    // The activity is closed and a flux work run is enqueued whether or not the
                    // signature succeeded, as long as nothing threw before this point.
                    activity.finish();
                    WorkerScheduler.enqueueFluxWork(activity.getApplicationContext(), false, 2);
                } catch (Exception e) {
                    LogSem.logE(e);
                }
                // This is reached after a caught exception too, so CloudLoadingRunnable kind 0 is
                // posted even when the signature flow failed part way.
                activity.runOnUiThread(new CloudLoadingRunnable(cloudClient, 0));
                return;
            case 25:
                CloudWebViewClient progressClient = (CloudWebViewClient) this.target;
                String $strRetour = (String) this.argument;
                // Shows the result message from kind 24 in the activity's progress label.
                TextView $tv = (TextView) progressClient.activity.findViewById(R.id.progressBarText);
                $tv.setText($strRetour);
                return;
            case 26:
                com.google.android.gms.common.api.internal.f0_2 apiCallback = (com.google.android.gms.common.api.internal.f0_2) this.target;
                Intent val$finalResponse = (Intent) this.argument;
                int callbackInit = com.google.android.gms.common.api.internal.f0_2.d;
                // Forwards the final response intent to the callback's a; kind 28 does the same.
                apiCallback.a(val$finalResponse);
                return;
            case 27:
                FichierHistoFragment histoFragment = (FichierHistoFragment) this.target;
                Handler $handler = (Handler) this.argument;
                // The spinner is hidden and the list revealed before activity is checked, so with
                // no activity the list shows without any adapter.
                ProgressBar pb = (ProgressBar) histoFragment.M().findViewById(R.id.progressBar);
                pb.setVisibility(View.GONE);
                RecyclerView rv = (RecyclerView) histoFragment.M().findViewById(R.id.recyclerView);
                rv.setVisibility(View.VISIBLE);
                if (histoFragment.activity != null) {
                    // Orientation 1 is RecyclerView VERTICAL, without reversed layout.
                    LinearLayoutManager layoutManager = new LinearLayoutManager(histoFragment.activity, 1, false);
                    rv.setLayoutManager(layoutManager);
                    histoFragment.adapter = new FichierHistoAdapter(histoFragment.activity, histoFragment.fichiers);
                    rv.addOnScrollListener(new EndlessScrollListener(histoFragment, layoutManager));
                    rv.setAdapter(histoFragment.adapter);
                    FichierHistoAdapter currentAdapter = histoFragment.adapter;
                    if (currentAdapter != null) {
                        // Announces every loaded file as inserted starting at position 0; for
                        // example, 20 files give positions 0 to 19.
                        currentAdapter.notifyItemRangeInserted(0, histoFragment.fichiers.size());
                    }
                    // A follow-up action on the fragment runs 500 ms later through the same
                    // handler.
                    $handler.postDelayed(new ActivityActionRunnable(histoFragment, 7), 500L);
                    return;
                }
                return;
            case 28:
                com.google.android.gms.common.api.internal.f0_2 responseCallback = (com.google.android.gms.common.api.internal.f0_2) this.target;
                Intent finalResponse = (Intent) this.argument;
                int responseCallbackInit = com.google.android.gms.common.api.internal.f0_2.d;
                responseCallback.a(finalResponse);
                return;
            default:
                FichierDetailsFragment detailsFragment = (FichierDetailsFragment) this.target;
                String $fromFragment = (String) this.argument;
                // The back stack is popped before the action bar is shown again. The host is cast
                // according to the fromFragment name: "FichierActivity" uses that class,
                // "TabbedFichierActivity" leaves the bar as it is, and anything else is cast to
                // MainActivity.
                detailsFragment.K().getSupportFragmentManager().popBackStack();
                if ($fromFragment.equals("FichierActivity")) {
                    ActionBar supportActionBar = ((FichierActivity) detailsFragment.K()).getSupportActionBar();
                    // A host without a support action bar throws NullPointerException here instead
                    // of calling show on null.
                    Objects.requireNonNull(supportActionBar);
                    supportActionBar.show();
                    return;
                } else if ($fromFragment.equals("TabbedFichierActivity")) {
                    return;
                } else {
                    ActionBar supportActionBar = ((MainActivity) detailsFragment.K()).getSupportActionBar();
                    Objects.requireNonNull(supportActionBar);
                    supportActionBar.show();
                    return;
                }
        }
    }

    /**
     * Builds the kind 7 wrapper that SerialExecutor uses for modes other than 0, pairing the
     * executor with the command to run.
     */
    public TaskRunnable(SerialExecutor serialExecutor, Runnable command) {
        this.kind = 7;
        this.argument = command;
        this.target = serialExecutor;
    }
}
