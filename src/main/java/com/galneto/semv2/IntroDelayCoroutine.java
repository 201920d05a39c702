/*
 * Carries the delay and the activity into one run of introDelayCoroutine. create builds a fresh
 * frame around a new continuation, invoke creates one and starts it, and invokeSuspend uses label
 * so the delay is begun only once.
 */
package com.galneto.semv2;

/// Coroutine frame that IntroStartupCoroutine launches below API 31: runs introDelayCoroutine
/// (IntroDelayCoroutine.kt), which waits delayMillis and then calls IntroActivity.navigateNext.
public final class IntroDelayCoroutine extends zc.i_2 implements dd.e_2
{
    public final int delayMillis;
    public final IntroActivity activity;
    public int label;

    public IntroDelayCoroutine(int delayMillis, IntroActivity introActivity, xc.e_2 continuation)
    {
        super(2, continuation);
        this.delayMillis = delayMillis;
        this.activity = introActivity;
    }

    @Override
    public final xc.e_2 create(Object obj, xc.e_2 continuation)
    {
        return new IntroDelayCoroutine(this.delayMillis, this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2)
    {
        return ((IntroDelayCoroutine) create(obj, (xc.e_2) obj2)).invokeSuspend(tc.l_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        r7.f_2.S(obj);
        // Label 0 means the call has not started yet. It is set to 1 before the call, so a frame
        // resumed after suspending goes straight to the final return and does not call
        // introDelayCoroutine a second time.
        if (this.label == 0) {
            this.label = 1;
            Object result = IntroDelayCoroutineKt.introDelayCoroutine(this.delayMillis, this.activity, this);
            if (result == yc.a_2.COROUTINE_SUSPENDED) return result;
        }
        return tc.l_2.a;
    }
}
