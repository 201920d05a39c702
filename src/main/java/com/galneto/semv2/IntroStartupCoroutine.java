/*
 * Runs the intro screen's startup sequence: initializes General, starts
 * IntroAssociationsCoroutine, logs the launch, then checks whether the device is compromised and,
 * if so, shows a toast and finishes IntroActivity. Otherwise it migrates SecurePrefs keys and
 * either calls IntroActivity.navigateNext at once when sdkVersion is 31 or higher or, below that,
 * sets the header, bank logo, app logo and footer images and then starts IntroDelayCoroutine with
 * 1000. Each step that can throw has its own try/catch that logs the throwable with its stack, so
 * one failure does not stop the later steps.
 */
package com.galneto.semv2;

import android.widget.ImageView;
import android.widget.Toast;

import com.galneto.lib.General;
import com.galneto.lib.LogSem;
import com.galneto.pulceomobile.R;

import activation.ActivationRequestSender;
import securestore.SecurePrefs;

/// Compiler-generated Kotlin coroutine frame: startup work then navigation
public final class IntroStartupCoroutine extends zc.i_2 implements dd.e_2
{
    public final IntroActivity activity;
    /**
     * Compared with 31 in invokeSuspend to choose between immediate navigation and the
     * image-and-delay path.
     */
    public final int sdkVersion;

    public IntroStartupCoroutine(int sdkVersion, IntroActivity introActivity, xc.e_2 continuation)
    {
        super(2, continuation);
        this.activity = introActivity;
        this.sdkVersion = sdkVersion;
    }

    @Override
    public final xc.e_2 create(Object obj, xc.e_2 continuation)
    {
        IntroActivity localActivity = this.activity;
        return new IntroStartupCoroutine(sdkVersion, localActivity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2)
    {
        Object result = create((od.a0_2) obj, (xc.e_2) obj2);
        tc.l_2 unit = tc.l_2.a;
        ((IntroStartupCoroutine) result).invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        r7.f_2.S(obj);
        IntroActivity activity = this.activity;
        activity.getApplicationContext();
        General.initialize();
        // IntroAssociationsCoroutine is passed with a null continuation, and nothing below reads
        // its result.
        ja.y0_2.l0(
                ja.y0_2.b(od.j0_2.b),
                null, 0, new IntroAssociationsCoroutine(activity, null), 3
        );
        LogSem.Companion.getClass();
        LogSem.Companion.logInfo("LANCEMENT_INTRO_ACTIVITY");
        // Starting at false means a throw inside the check leaves it false, so startup carries on
        // as for a device that passed.
        boolean compromised = false;
        try {
            compromised = ActivationRequestSender.isDeviceCompromised(this.activity.getApplicationContext());
            if (compromised) {
                Toast.makeText(this.activity.getApplicationContext(), "Cette application ne peut fonctionner sur ce type d'appareil pour des raisons de sécurité.", Toast.LENGTH_SHORT).show();
                // finish() does not end this method; the !compromised guard below is what skips
                // migration and navigation.
                this.activity.finish();
            }
        } catch (Throwable t) {
            LogSem.Companion.getClass();
            LogSem.Companion.logThrowableWithStack(t);
        }
        if (!compromised) {
            try {
                new SecurePrefs().migrateKeys();
            } catch (Throwable t) {
                LogSem.Companion.getClass();
                LogSem.Companion.logThrowableWithStack(t);
            }
            // At 31 and above, navigateNext runs at once, without setting the images or starting
            // the delayed step.
            if (sdkVersion >= 31) {
                IntroActivity.navigateNext(activity);
            } else {
                try {
                    // Each image lookup is null-checked and wrapped separately, so a missing view
                    // or failing resource skips only that one image.
                    ImageView iv = this.activity.findViewById(R.id.ivHeader);
                    if (iv != null) iv.setImageResource(2131231002);
                } catch (Throwable t) {
                    LogSem.Companion.getClass();
                    LogSem.Companion.logThrowableWithStack(t);
                }
                try {
                    ImageView iv = this.activity.findViewById(R.id.logobanque);
                    if (iv != null) iv.setImageResource(R.drawable.logobanque);
                } catch (Throwable t) {
                    LogSem.Companion.getClass();
                    LogSem.Companion.logThrowableWithStack(t);
                }
                try {
                    ImageView iv = this.activity.findViewById(R.id.logosem);
                    if (iv != null) iv.setImageResource(2131231066);
                } catch (Throwable t) {
                    LogSem.Companion.getClass();
                    LogSem.Companion.logThrowableWithStack(t);
                }
                try {
                    ImageView iv = this.activity.findViewById(R.id.ivFooter);
                    if (iv != null) iv.setImageResource(2131230982);
                } catch (Throwable t) {
                    LogSem.Companion.getClass();
                    LogSem.Companion.logThrowableWithStack(t);
                }
                // Started only after all four images have been set or skipped.
                ja.y0_2.l0(
                        i5.i0_2.B(this.activity),
                        null, 0, new IntroDelayCoroutine(1000, activity, null), 3
                );
            }
        }
        return tc.l_2.a;
    }
}
