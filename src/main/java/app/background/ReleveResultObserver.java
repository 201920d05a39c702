/*
 * Handles work-info updates for the Releve worker. When an update is non-null, passes the a_2.b
 * check and holds a "RESULT" string whose a_2.H code is 4, it posts the fixed General.updateFlag
 * into ReleveViewModel's liveData, without logging.
 */
package app.background;

import android.support.v4.media.session.a_2;

import androidx.work.c0_2;

import com.galneto.lib.General;
import com.galneto.lib.LogSem;

import dd.c_2;
import ed.j_2;

import tc.l_2;

public final class ReleveResultObserver extends j_2 implements c_2 {
    public final ReleveViewModel viewModel;

    public ReleveResultObserver(ReleveViewModel viewModel) {

        super(1);

        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj) {

        final c0_2 info = (c0_2) obj;

        final boolean isRunning = (info != null &&  a_2.b(info.b));

        if (isRunning) {

            final String dataJson = info.d.c("RESULT");
            if (dataJson != null) {

                // A Throwable from reading the code or posting is logged here rather than escaping
                // into the LiveData dispatch.
                try {
                    final int edmem = a_2.H(dataJson);
                    if (edmem == 4) {
                    this.viewModel.liveData.h(General.updateFlag);

                }

                } catch (Throwable e) {

                    LogSem.Companion.logThrowableWithStack(e);

                }

            }
        }

        return l_2.a;
    }
}
