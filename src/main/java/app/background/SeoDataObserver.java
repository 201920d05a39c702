/*
 * Receives work-info updates from the LiveData that SeoViewModel observes. Only a non-null update
 * that passes the a_2.b check on its b field, and whose "RESULT" string has a_2.H code 4, leads to
 * a log line. That update also posts General.getUpdateValue(c) into the view model's liveData, and
 * every other update makes no change.
 */
package app.background;

import android.content.Context;
import android.support.v4.media.session.a_2;

import androidx.work.c0_2;

import com.galneto.lib.General;
import com.galneto.lib.LogSem;

import dd.c_2;
import ed.j_2;

import tc.l_2;

public final class SeoDataObserver extends j_2 implements c_2 {
    public final Context c;
    public final SeoViewModel viewModel;

    public SeoDataObserver(SeoViewModel viewModel, Context c) {

        super(1);

        this.viewModel = viewModel;
        this.c = c;
    }

    @Override
    public final Object invoke(Object obj) {

        c0_2 info = (c0_2) obj;

        boolean isRunning = (info != null && a_2.b(info.b));
        if (isRunning) {
            final String dataJson = info.d.c("RESULT");
            if (dataJson != null) {

                final int edmem = a_2.H(dataJson);
                if (edmem == 4) {
                    LogSem.Companion.logInfo("ViewModelSeoGetData NEW_INFO_FROM_VIEW_MODEL => SENDING_OK");
                    viewModel.liveData.h(General.getUpdateValue(c));
                }
            }
        }

        return l_2.a;
    }
}
